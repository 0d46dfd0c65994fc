package com.dranetec.sdk.live;

import java.util.List;

/**
 * Location update has all information about device current state
 */
public class LocationUpdate {

    /**
     * location information
     */
    public LocationData location;

    /**
     * current device speed
     */
    public final Double speed;

    /**
     * current device bearing
     */
    public final Double bearing;

    /**
     * current device altitude
     */
    public final Double altitude;

    /**
     * current position accuracy
     */
    public final Double accuracy;

    /**
     * was received from server or created
     * internally because of connectivity issues
     */
    public boolean isOffline;

    /**
     * Primitive arguments are boxed into the Double fields, so this constructor never leaves them
     * null. isOffline stays false unless it is set afterwards.
     */
    public LocationUpdate(LocationData location, double speed, double bearing, double altitude, double accuracy) {
        this.location = location;
        this.altitude = altitude;
        this.speed = speed;
        this.bearing = bearing;
        this.accuracy = accuracy;
    }

    /**
     * DraneTecLiveViewFragment reads coordinates index 0 as longitude and index 1 as latitude.
     */
    public static class LocationData {
        public LocationData(List<Double> coordinates, String type) {
            this.coordinates = coordinates;
            this.type = type;
        }

        public List<Double> coordinates;
        public String type;

        @Override
        public String toString() {
            return "LocationData{" +
                    "coordinates=" + coordinates +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "LocationUpdate{" +
                "location=" + location +
                ", speed=" + speed +
                ", bearing=" + bearing +
                ", altitude=" + altitude +
                ", accuracy=" + accuracy +
                ", isOffline=" + isOffline +
                '}';
    }
}
