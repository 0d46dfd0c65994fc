/*
 * Models a trip summary read through Gson: start and end timestamp strings, distance, duration,
 * step count, and the trip's locations and markers. The getters return the stored values directly,
 * and the date getters convert the timestamp strings through Utils.asJavaDate on every call. The
 * nested, deprecated Segment describes one leg of movement. It wraps its coordinate lists in a
 * Trip.Polyline, so the polyline is serialized as that type rather than as a bare list.
 */
package com.dranetec.sdk.views.dao;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dranetec.sdk.views.internal.Utils;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Trip summary
 */
public class Summary {

    /**
     * Trip summary segment, may be series of {@link Location}
     */
    @Deprecated
	public static class Segment {

		/**
		 * Type of segment, possible values: walk, drive, run, cycle
		 */
        @SerializedName("type")
        @NonNull
        private final String type;

        /**
         * Segment distance in meters
         */
        @SerializedName("distance")
        private final double distance;

        /**
         * Number of steps for segment
         */
        @SerializedName("steps")
        private final int steps;

        /**
         * Timestamp of segment start
         */
        @SerializedName("start_datetime")
        @NonNull
        private final String startTimestamp;

        /**
         * Time of segment end
         */
        @SerializedName("end_datetime")
        @Nullable
        private final String endTimestamp;

        /**
         * Polyline for segment, may be empty
         */
        @SerializedName("polyline")
        @NonNull
        private final Trip.Polyline polyline;


        /**
         * The coordinate list is wrapped, not copied, into a new Trip.Polyline. A null list is
         * accepted and is handled later by getPolyline.
         */
        public Segment(@NonNull String type,
                       double distance,
                       int steps,
                       @NonNull String startTimestamp,
                       @Nullable String endTimestamp,
                       @NonNull List<List<Double>> coordinates) {
            this.type = type;
            this.distance = distance;
            this.steps = steps;
            this.startTimestamp = startTimestamp;
            this.endTimestamp = endTimestamp;
            this.polyline = new Trip.Polyline(coordinates);
        }


        @NonNull
        public String getType() {
            return type;
        }

        public double getDistance() {
            return distance;
        }

        public int getSteps() {
            return steps;
        }

        @NonNull
        public String getStartTimestamp() {
            return startTimestamp;
        }

        @Nullable
        public String getEndTimestamp() {
            return endTimestamp;
        }

        /**
         * When the polyline holds no coordinate list, this returns an immutable empty list instead
         * of null, which keeps the NonNull promise. Otherwise it returns the stored list itself,
         * not a copy.
         */
        @NonNull
        public List<List<Double>> getPolyline() {
            return polyline.coordinates != null ? polyline.coordinates : Collections.<List<Double>>emptyList();
        }

        @NonNull
        @Override
        public String toString() {
            // The polyline is printed through Trip.Polyline.toString, which shortens long
            // coordinate text.
            return "Segment{" +
                    "type='" + type + '\'' +
                    ", distance=" + distance +
                    ", steps=" + steps +
                    ", startTimestamp='" + startTimestamp + '\'' +
                    ", endTimestamp='" + endTimestamp + '\'' +
                    ", polyline=" + polyline +
                    '}';
        }
    }


    /**
     * Timestamp of trip start
     */
    @SerializedName("start_datetime")
    @NonNull
    private final String startTimestamp;

    /**
     * Timestamp of trip end
     */
    @SerializedName("end_datetime")
    @NonNull
    private final String endTimestamp;

    /**
     * Distance traveled on trip in meters
     */
    @SerializedName("distance")
    private final double distance;

    /**
     * Trip duration in seconds
     */
    @SerializedName("duration")
    private final int duration;

    /**
     * Number of steps in trip
     */
    @SerializedName("steps")
    private final int steps;

    /**
     * Locations along the trip, kept as the list reference passed to the constructor.
     */
    @SerializedName("locations")
    @NonNull
    private final List<Location> locations;

    /**
     * Markers on the trip, kept as the list reference passed to the constructor.
     */
    @SerializedName("markers")
    @NonNull
    private final List<Marker> markers;

    /**
     * There is no steps parameter, so instances built here always report zero steps. A nonzero
     * count can only come from deserialization.
     */
    public Summary(@NonNull String startTimestamp, @NonNull String endTimestamp,
                   double distance, int duration, @NonNull List<Location> locations,
                   @NonNull List<Marker> markers) {
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        this.distance = distance;
        this.duration = duration;
        // Fixed at zero because the constructor takes no step count.
        this.steps = 0;
        this.locations = locations;
        this.markers = markers;
    }

    @NonNull
    public String getStartTimestamp() {
        return startTimestamp;
    }

    /**
     * Converts on each call and caches nothing. The result is marked nullable, so callers must
     * check it before use.
     */
    @Nullable
    public Date getStartDate() {
        return Utils.asJavaDate(startTimestamp);
    }

    @NonNull
    public String getEndTimestamp() {
        return endTimestamp;
    }

    @Nullable
    public Date getEndDate() {
        return Utils.asJavaDate(endTimestamp);
    }

    public double getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public int getSteps() {
        return steps;
    }

    @NonNull
    public List<Location> getLocations() {
        return locations;
    }

    @NonNull
    public List<Marker> getMarkers() {
        return markers;
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out the locations and markers lists, so the output length does not grow with the
        // size of the trip.
        return "Summary{" +
                "startTimestamp='" + startTimestamp + '\'' +
                ", endTimestamp='" + endTimestamp + '\'' +
                ", distance=" + distance +
                ", duration=" + duration +
                ", steps=" + steps +
                '}';
    }
}
