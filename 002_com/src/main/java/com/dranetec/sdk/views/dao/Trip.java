/*
 * Models a trip as read from the service's REST JSON through Gson field names, with nested types
 * for its destination, arrival estimate, matched route, polyline geometry, coordinate points and
 * shareable view links. Coordinate lists are ordered longitude, latitude and then an optional
 * altitude: Point2D reads index 0 as longitude and index 1 as latitude, and builds lists in that
 * order. Route wraps its coordinate lists in a Polyline, which turns them into Point2D values on
 * request. Estimate derives its arrival timestamp from the route's remaining duration when it is
 * constructed. The string constants name event kinds such as geofence, destination, completion and
 * estimate updates.
 */
package com.dranetec.sdk.views.dao;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dranetec.sdk.views.internal.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * REST representation of trip summary information.
 */
public class Trip {

    /**
     * Geofence exit and enter events notification.
     *
     * <p>These actions provide the timestamp for when the device either entered a geofence,
     * or completely exit a geofence.
     */
    public static final String GEOFENCE_ENTERED = "geofence_enter";
    /**
     * Exit counterpart of GEOFENCE_ENTERED, covered by the comment above that constant.
     */
    public static final String GEOFENCE_EXIT = "geofence_exit";

    /**
     * Trip is Completed.
     */
    public static final String COMPLETED = "trip_completed";


    /**
     * Device is projected to be late.
     */
    public static final String ARRIVAL_DELAYED = "arrival_delayed";

    /**
     * Remaining duration update for the current trip.
     */
    public static final String REMAINING_DURATION_UPDATE = "remaining_duration_update";

    /**
     * Trip Metadata Changed.
     *
     * <p>The metadata of an active trip has been updated.
     */
    public static final String METADATA_CHANGED = "metadata_changed";

    /**
     * Destination exit notification.
     *
     * <p>Destination is exited
     */
    public static final String DESTINATION_EXIT = "destination_exit";

    /**
     * Destination arrival notification.
     *
     * <p>Destination is arrived
     */
    public static final String DESTINATION_ARRIVAL = "destination_arrival";


    /**
     * Estimate updated for matched route.
     */
    public static final String ROUTE_RECALCULATED = "estimate_update";


    @SerializedName("trip_id")
    @NonNull
    private final String tripId;

    /**
     * Start and completion times are kept as the service's timestamp strings. getStartDate and
     * getEndDate convert them on each call.
     */
    @SerializedName("started_at")
    @NonNull
    private final String startedAt;

    @SerializedName("completed_at")
    @Nullable
    private final String completedAt;

    /**
     * Kept as a raw string. Nothing in this class checks it against the event constants above.
     */
    @SerializedName("status")
    @NonNull
    private final String status;

    @SerializedName("destination")
    @Nullable
    private final Destination destination;

    @SerializedName("estimate")
    @Nullable
    private final Estimate estimate;

    /**
     * Metadata is carried as one string and is not parsed into a map.
     */
    @SerializedName("metadata")
    @NonNull
    private final String metadata;

    @SerializedName("summary")
    @Nullable
    private final Summary summary;

    @SerializedName("views")
    @NonNull
    private final Views views;

    /**
     * The constructor swaps a null list for an empty one. Gson builds this class without running
     * that constructor, so a deserialized trip whose JSON lacks geofences can still hold null
     * here.
     */
    @SerializedName("geofences")
    @Nullable
    private final List<GeofenceMarkerData.Geofence> geofences;

    /**
     * Has no SerializedName, so Gson maps it by its Java field name under the default naming
     * policy. It is read through getTripChangeReason.
     */
    @Nullable
    private final String lastChangeReason;


    /**
     * Stores every argument as given. Only geofences gets a null substitute; the other NonNull
     * parameters are not checked.
     */
    public Trip(@NonNull String tripId,
                @NonNull String startedAt,
                @Nullable String completedAt,
                @NonNull String status,
                @Nullable Destination destination,
                @Nullable Estimate estimate,
                @NonNull String metadata,
                @Nullable Summary summary,
                @NonNull Views views,
                List<GeofenceMarkerData.Geofence> geofences,
                @Nullable String lastChangeReason) {
        this.tripId = tripId;
        this.startedAt = startedAt;
        this.completedAt = completedAt;
        this.status = status;
        this.destination = destination;
        this.estimate = estimate;
        this.metadata = metadata;
        this.summary = summary;
        this.views = views;
        // A null input becomes an immutable empty list, so trying to add to the stored list would
        // throw UnsupportedOperationException.
        this.geofences = geofences == null ? Collections.<GeofenceMarkerData.Geofence>emptyList() : geofences;
        this.lastChangeReason = lastChangeReason;
    }

    @NonNull
    public Views getViews() {
        return views;
    }

    @NonNull
    public String getTripId() {
        return tripId;
    }

    @NonNull
    public String getStartedAt() {
        return startedAt;
    }

    @Nullable
    public Date getStartDate() {
        return Utils.asJavaDate(startedAt);
    }

    @Nullable
    public String getCompletedAt() {
        return completedAt;
    }

    @Nullable
    public Date getEndDate() {
        return Utils.asJavaDate(completedAt);
    }

    @NonNull
    public String getStatus() {
        return status;
    }

    @Nullable
    public Destination getDestination() {
        return destination;
    }

    @Nullable
    public Estimate getEstimate() {
        return estimate;
    }

    @NonNull
    public String getMetadata() {
        return metadata;
    }

    @Nullable
    public Summary getSummary() {
        return summary;
    }

    /**
     * The getter's name differs from the field it returns, lastChangeReason.
     */
    @Nullable
    public String getTripChangeReason() {
        return lastChangeReason;
    }

    /*
        Related models
     */

    public static class Destination {

        /**
         * The destination point is stored as a Geometry built from a coordinate list, and latitude
         * and longitude are read through it.
         */
        @SerializedName("geometry")
        @NonNull
        private final Geometry geometry;
        @SerializedName("radius")
        public final int radius;
        @SerializedName("address")
        public final String address;

        @SerializedName("scheduled_at")
        @Nullable
        private final String scheduledAt;

        @SerializedName("arrived_at")
        @Nullable
        private final String arrivedAt;

        @SerializedName("exited_at")
        @Nullable
        private final String exitedAt;

        /**
         * Wraps the coordinate list in a new Geometry. The argument order differs from the field
         * order, with address coming last.
         */
        public Destination(@NonNull List<Double> coordinates,
                           int radius,
                           @Nullable String scheduledAt,
                           @Nullable String arrivedAt,
                           @Nullable String exitedAt,
                           @Nullable String address) {
            this.geometry = new Geometry(coordinates);
            this.radius = radius;
            this.scheduledAt = scheduledAt;
            this.arrivedAt = arrivedAt;
            this.exitedAt = exitedAt;
            this.address = address;
        }

        public int getRadius() {
            return radius;
        }

        @Nullable
        public String getScheduledAt() {
            return scheduledAt;
        }

        @Nullable
        public Date getScheduledDate() {
            return Utils.asJavaDate(scheduledAt);
        }

        /**
         * Returns null when the geometry holds fewer than two numbers, for example a one-element
         * list such as [13.4], so Geometry is only asked once both values exist.
         */
        @Nullable
        public Double getLatitude() {
            if (geometry.coordinates.size() < 2) {
                return null;
            }
            return geometry.getLatitude();
        }

        @Nullable
        public Double getLongitude() {
            // Uses the same two-number guard as getLatitude.
            if (geometry.coordinates.size() < 2) {
                return null;
            }

            return geometry.getLongitude();
        }
        public String getAddress(){ return address; }

        @Nullable
        public String getArrivedAt() {
            return arrivedAt;
        }

        @Nullable
        public Date getArrivedDate() {
            return Utils.asJavaDate(arrivedAt);
        }

        @Nullable
        public String getExitedAt() {
            return exitedAt;
        }

        @Nullable
        public Date getExitedDate() {
            return Utils.asJavaDate(exitedAt);
        }

        @Override
        public String toString() {
            // Prints longitude before latitude and goes through the guarded getters, so a short
            // coordinate list shows as null. The arrival, exit and address fields are left out.
            return "Destination{" +
                    "long=" + this.getLongitude() +
                    ", lat=" + this.getLatitude() +
                    ", radius=" + radius +
                    ", scheduledAt='" + scheduledAt + '\'' +
                    '}';
        }
    }

    /**
     * An arrival estimate whose arriveAt value is computed from the route rather than passed in.
     */
    public static class Estimate {

        @SerializedName("arrive_at")
        @Nullable
        private final String arriveAt;

        @SerializedName("route")
        @Nullable
        private final Route route;

        public Estimate(@Nullable Route route) {
            this.route = route;
            // Computed once here and only returned by the getters afterwards. A null route or a
            // null remainingDuration leaves arriveAt null. Otherwise Utils.getRfcTimestamp
            // receives the remaining duration, which Route documents in seconds.
            this.arriveAt = (route == null || route.remainingDuration == null) ?
                    null :
                    Utils.getRfcTimestamp(route.remainingDuration);
        }

        @Nullable
        public String getArriveAt() {
            return arriveAt;
        }

        @Nullable
        public Date getArriveDate() {
            return Utils.asJavaDate(arriveAt);
        }

        @Nullable
        public Route getRoute() {
            return route;
        }

        @Override
        public String toString() {
            return "Estimate{" +
                    "arriveAt='" + arriveAt + '\'' +
                    ", route=" + route +
                    '}';
        }
    }

    public static class Route {

        /**
         * Distance for matched route in meters
         */
        @SerializedName("distance")
        @Nullable
        private final Integer distance;

        /**
         * Duration of matched route in seconds
         */
        @SerializedName("duration")
        @Nullable
        private final Integer duration;

        /**
         * Remaining duration of the route in seconds
         */
        @SerializedName("remaining_duration")
        @Nullable
        private final Integer remainingDuration;

        /**
         * Address of route start
         */
        @SerializedName("start_address")
        @Nullable
        private final String startAddress;

        /**
         * Address of route end
         */
        @SerializedName("end_address")
        @Nullable
        private final String endAddress;

        /**
         * Polyline for matched route
         */
        @SerializedName("polyline")
        @Nullable
        private final Polyline polyline;

        /**
         * Always wraps routeCoordinates in a new Polyline, even when they are null, so routes
         * built here never have a null polyline. Gson-built routes whose JSON lacks a polyline do,
         * which is why getPoints checks for it. remainingDuration is taken as the last parameter.
         */
        public Route(@Nullable Integer distance,
                     @Nullable Integer duration,
                     @Nullable String startAddress,
                     @Nullable String endAddress,
                     @Nullable List<List<Double>> routeCoordinates,
                     @Nullable Integer remainingDuration) {
            this.distance = distance;
            this.duration = duration;
            this.startAddress = startAddress;
            this.endAddress = endAddress;
            this.polyline = new Polyline(routeCoordinates);
            this.remainingDuration = remainingDuration;
        }


        @Nullable
        public Integer getDistance() {
            return distance;
        }

        @Nullable
        public Integer getDuration() {
            return duration;
        }

        @Nullable
        public String getStartAddress() {
            return startAddress;
        }

        @Nullable
        public String getEndAddress() {
            return endAddress;
        }

        /**
         * Never returns null. Without a polyline it returns an empty list; otherwise
         * Polyline.getCoordinates drops any point with fewer than two numbers.
         */
        @NonNull
        public List<Point2D> getPoints() {
            if (polyline == null) {
                return Collections.emptyList();
            }

            return polyline.getCoordinates();
        }

        @Nullable
        public Integer getRemainingDuration() {
            return remainingDuration;
        }

        @Override
        public String toString() {
            return "Route{" +
                    "distance=" + distance +
                    ", duration=" + duration +
                    ", startAddress='" + startAddress + '\'' +
                    ", endAddress='" + endAddress + '\'' +
                    ", polyline=" + polyline +
                    '}';
        }
    }


    /**
     * Serializes as an object with a constant LineString type and a coordinates list of number
     * lists.
     */
    static class Polyline {

        /**
         * Type is always line string
         */
        @SerializedName("type")
        private final String type = "LineString";

        /**
         * Public and nullable because Summary.Segment reads it directly and substitutes an empty
         * list itself.
         */
        @SerializedName("coordinates")
        @Nullable
        public final List<List<Double>> coordinates;


        /**
         * Keeps the given list without copying it.
         */
        Polyline(@Nullable List<List<Double>> coordinates) {
            this.coordinates = coordinates;
        }


        /**
         * Turns each inner list with at least two numbers into a Point2D and skips shorter ones,
         * so the result can have fewer entries than the input. For example, [[13.4, 52.5], [13.4],
         * [13.5, 52.6, 30.0]] gives two points, with longitudes 13.4 and 13.5. Because the size
         * check matches getPoint's own, getPoint never returns null here.
         */
        @NonNull
        List<Point2D> getCoordinates() {
            if (coordinates == null || coordinates.size() == 0) {
                return Collections.emptyList();
            }

            List<Point2D> result = new ArrayList<>(coordinates.size());
            for (List<Double> point : coordinates) {
                if (point.size() > 1) {
                    result.add(Point2D.getPoint(point));
                }
            }

            return result;
        }

        @Override
        public String toString() {
            final String sCoordinates;
            if (coordinates == null) {
                sCoordinates = "[]";
            } else {
                final String sCoord = coordinates.toString();
                // Coordinate text longer than 50 characters is cut to its first 49 characters plus
                // "...", so a 120-character list prints as 52 characters.
                sCoordinates = sCoord.length() > 50 ?
                        sCoord.substring(0, 49) + "..." : sCoord;
            }

            return "Polyline{" +
                    "coordinates=" + sCoordinates +
                    '}';
        }
    }

    /**
     * Wraps a coordinate list, reading index 0 as longitude and index 1 as latitude. It is created
     * only through the static getPoint factories, and the list is not copied, so changes to the
     * caller's list show through.
     */
    public static class Point2D {

        private final List<Double> mCoordinates;

        private Point2D(@NonNull List<Double> coordinates) {
            mCoordinates = coordinates;
        }

        /**
         * Returns null for a null list or one with fewer than two values, so every Point2D made
         * here can answer both getters.
         */
        @Nullable
        public static Point2D getPoint(@Nullable List<Double> coordinates) {
            if (coordinates == null || coordinates.size() < 2) {
                return null;
            }

            return new Point2D(coordinates);
        }

        /**
         * Takes latitude first but stores longitude first. For example, getPoint(52.5, 13.4, null)
         * holds [13.4, 52.5]. Altitude becomes a third element only when it is given, and
         * Arrays.asList produces a fixed-size list.
         */
        @NonNull
        public static Point2D getPoint(double latitude, double longitude, @Nullable Double altitude) {
            if (altitude == null) {
                return new Point2D(Arrays.asList(longitude, latitude));
            } else {
                return new Point2D(Arrays.asList(longitude, latitude, altitude));
            }
        }

        /**
         * Unboxes index 0, relying on the size check made when the point was created.
         */
        public double getLongitude() {
            return mCoordinates.get(0);
        }

        public double getLatitude() {
            return mCoordinates.get(1);
        }
    }

    /**
     * Shareable and embeddable links for the trip. Either one may be absent.
     */
    public static class Views {

        @SerializedName("share_url")
        @Nullable
        private final String sharedUrl;

        @SerializedName("embed_url")
        @Nullable
        private final String embedUrl;

        public Views(@Nullable String sharedUrl, @Nullable String embedUrl) {
            this.sharedUrl = sharedUrl;
            this.embedUrl = embedUrl;
        }

        @Nullable
        public String getSharedUrl() {
            return sharedUrl;
        }

        @Nullable
        public String getEmbedUrl() {
            return embedUrl;
        }
    }

    /**
     * Adds lastChangeReason only when it is set, leaves out views and geofences, and wraps the
     * summary's text in quotes.
     */
    @Override
    public String toString() {
        return "Trip{" +
                "tripId='" + tripId + '\'' +
                ", startedAt='" + startedAt + '\'' +
                ", completedAt='" + completedAt + '\'' +
                ", status='" + status + '\'' +
                ", destination=" + destination +
                ", estimate=" + estimate +
                ", metadata='" + metadata + '\'' +
                (lastChangeReason == null ? "" : (", lastChangeReason='" + lastChangeReason + "'")) +
                ", summary='" + summary + '\'' +
                '}';
    }
}
