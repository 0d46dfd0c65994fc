/*
 * Converts marker fragments from two generated GraphQL query results, GetTripQuery and
 * GetTripGeofencesAndSummaryQuery, into the SDK's Marker model. Each conversion exists once per
 * query type because the generated classes are distinct even though their shapes match, so a
 * change to one overload should be mirrored in its twin. Device-status markers are labelled with
 * the device_status type name, while trip and geofence markers are labelled with the caller's
 * summaryId. Geofence markers also get a route and arrival/exit locations from private helpers,
 * which give null for missing input or a timestamp rejected by getTimeStamp.
 */
package com.dranetec.sdk.views.internal;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.amazonaws.amplify.generated.graphql.GetTripGeofencesAndSummaryQuery;
import com.amazonaws.amplify.generated.graphql.GetTripQuery;
import com.dranetec.sdk.views.dao.DeviceStatusMarkerData;
import com.dranetec.sdk.views.dao.GeofenceMarkerData;
import com.dranetec.sdk.views.dao.Location;
import com.dranetec.sdk.views.dao.Marker;
import com.dranetec.sdk.views.dao.MarkerRoute;
import com.dranetec.sdk.views.dao.TripMarkerData;

import java.util.Objects;
import java.util.regex.Pattern;

import type.GEOMETRYTYPE;
import type.MarkerType;

class TripMarkerFactory {
    private static final String TAG = "TripMarkerFactory";

    /**
     * Matches the whole string only: a yyyy-MM-ddTHH:mm:ss form, then an optional single
     * character, optional digits and an optional Z. So a bare "…T10:20:30" or one with ".123Z"
     * passes, but a space in place of T or a trailing "+02:00" offset fails.
     */
    private static final Pattern ISO_DATE = Pattern.compile("\\d{4}-[0,1]\\d-[0-3]\\dT\\d{2}:\\d{2}:\\d{2}.?(\\d*)Z?");

    /**
     * Builds a device-status marker. Start and end locations are optional: each is built inside
     * its own try, so a missing start/end record or unusable coordinates leave that location null
     * and the marker is still returned.
     */
    @Nullable
    static Marker getMarkerForData(@Nullable GetTripQuery.AsDeviceStatusMarkerData markerData) {
        if (markerData == null) {
            return null;
        }

        // Any exception here, including a NullPointerException when start() itself is null, is
        // swallowed and startLocation stays null.
        com.dranetec.sdk.views.dao.Location startLocation = null;
        try {
            if (markerData.start().location() != null) {
                startLocation = new com.dranetec.sdk.views.dao.Location(
                        Objects.requireNonNull(markerData.start().location()).geometry().coordinates(),
                        markerData.start().recorded_at());
            }
        } catch (Exception ignore) {

        }

        com.dranetec.sdk.views.dao.Location endLocation = null;
        try {
            if (markerData.end().location() != null) {
                endLocation = new com.dranetec.sdk.views.dao.Location(
                        Objects.requireNonNull(markerData.end().location()).geometry().coordinates(),
                        markerData.end().recorded_at());
            }
        } catch (Exception ignore) {

        }
        // The activity is stored by its enum constant name, or null when absent.
        final String activity = markerData.activity() != null ? Objects.requireNonNull(markerData.activity()).name() : null;
        final DeviceStatusMarkerData activityMarkerData = new DeviceStatusMarkerData(startLocation, endLocation,
                markerData.distance(), markerData.duration(), activity, markerData.value());
        // Device-status markers are labelled with the type name, not with a summary id.
        return new Marker(MarkerType.device_status.name(), activityMarkerData);
    }

    /**
     * Same conversion as the GetTripQuery overload, for the summary query's generated type.
     */
    @Nullable
    static Marker getMarkerForData(@Nullable GetTripGeofencesAndSummaryQuery.AsDeviceStatusMarkerData markerData) {
        if (markerData == null) {
            return null;
        }

        com.dranetec.sdk.views.dao.Location startLocation = null;
        try {
            if (markerData.start().location() != null) {
                startLocation = new com.dranetec.sdk.views.dao.Location(
                        Objects.requireNonNull(markerData.start().location()).geometry().coordinates(),
                        markerData.start().recorded_at());
            }
        } catch (Exception ignore) {

        }

        com.dranetec.sdk.views.dao.Location endLocation = null;
        try {
            if (markerData.end().location() != null) {
                endLocation = new com.dranetec.sdk.views.dao.Location(
                        Objects.requireNonNull(markerData.end().location()).geometry().coordinates(),
                        markerData.end().recorded_at());
            }
        } catch (Exception ignore) {

        }
        final String activity = markerData.activity() != null ? Objects.requireNonNull(markerData.activity()).name() : null;
        final DeviceStatusMarkerData activityMarkerData = new DeviceStatusMarkerData(startLocation, endLocation,
                markerData.distance(), markerData.duration(), activity, markerData.value());
        return new Marker(MarkerType.device_status.name(), activityMarkerData);
    }

    /**
     * Builds a trip marker labelled with summaryId. Unlike the device-status path there is no
     * guard here: route_to(), its start_location() and location() must be non-null, or a
     * NullPointerException reaches the caller.
     */
    @Nullable
    static Marker getMarkerForData(@Nullable GetTripQuery.AsTripMarkerData markerData, @NonNull String summaryId) {
        if (markerData == null) {
            return null;
        }
        final GetTripQuery.Start_location1 start_location = markerData.route_to().start_location();
        final MarkerRoute mRoute = MarkerRoute.forData(markerData.route_to().duration(), markerData.route_to().distance(), start_location.geometry().coordinates());
        final TripMarkerData tripMarkerData = TripMarkerData.forData(markerData.recorded_at(), markerData.location().coordinates(), mRoute);
        // TripMarkerData.forData can return null, in which case no marker is produced.
        if (tripMarkerData != null) {
            return new Marker(summaryId, tripMarkerData);
        }
        return null;
    }

    /**
     * Twin of the GetTripQuery trip-marker overload; keep both in step.
     */
    @Nullable
    static Marker getMarkerForData(@Nullable GetTripGeofencesAndSummaryQuery.AsTripMarkerData markerData, @NonNull String summaryId) {
        if (markerData == null) {
            return null;
        }
        final GetTripGeofencesAndSummaryQuery.Start_location1 start_location = markerData.route_to().start_location();
        final MarkerRoute mRoute = MarkerRoute.forData(markerData.route_to().duration(), markerData.route_to().distance(), start_location.geometry().coordinates());
        final TripMarkerData tripMarkerData = TripMarkerData.forData(markerData.recorded_at(), markerData.location().coordinates(), mRoute);
        if (tripMarkerData != null) {
            return new Marker(summaryId, tripMarkerData);
        }
        return null;
    }

    /**
     * Builds a geofence marker labelled with summaryId. The arrival location is paired with the
     * geofence's arrived_at time and the exit location with exited_at; either may end up null
     * without failing the marker.
     */
    @Nullable
    static Marker getMarkerForData(@Nullable GetTripQuery.AsGeofenceMarkerData markerData, @NonNull String summaryId) {
        if (markerData == null)
            return null;
        final GetTripQuery.Geofence1 geofence = markerData.geofence();
        GEOMETRYTYPE geometryType = geofence.geometry().type();
        // Only Point and Polygon geometries produce a marker; any other type skips the switch and
        // returns null.
        switch (geometryType) {
            case Point:
                // A Point geofence is treated as a circle, using the geometry's center and the
                // geofence radius.
                final GeofenceMarkerData tripSummaryGeofenceMarkerData = GeofenceMarkerData.forCircularGeofence(
                        geofence.geofence_id(),
                        geofence.geometry().center(),
                        geofence.radius(),
                        geofence.arrived_at(),
                        geofence.exited_at(),
                        geofence.metadata(),
                        markerData.geofence_visit_duration(),
                        getMarkerRoute(markerData.route_to()),
                        getLocation(markerData.arrival(), geofence.arrived_at()),
                        getLocation(markerData.exit(), geofence.exited_at()));
                if (tripSummaryGeofenceMarkerData != null) {
                    return new Marker(summaryId, tripSummaryGeofenceMarkerData);
                }
                break;
            case Polygon:
                // A Polygon geofence passes its vertices and has no radius.
                final GeofenceMarkerData polygonGeofenceMarkerData = GeofenceMarkerData.forPolygonGeofence(
                        geofence.geofence_id(),
                        geofence.geometry().vertices(),
                        geofence.arrived_at(),
                        geofence.exited_at(),
                        geofence.metadata(),
                        markerData.geofence_visit_duration(),
                        getMarkerRoute(markerData.route_to()),
                        getLocation(markerData.arrival(), geofence.arrived_at()),
                        getLocation(markerData.exit(), geofence.exited_at()));
                if (polygonGeofenceMarkerData != null) {
                    return new Marker(summaryId, polygonGeofenceMarkerData);
                }
                break;
        }
        return null;

    }

    /**
     * Twin of the GetTripQuery geofence overload; keep both in step.
     */
    @Nullable
    static Marker getMarkerForData(@Nullable GetTripGeofencesAndSummaryQuery.AsGeofenceMarkerData markerData, @NonNull String summaryId) {
        if (markerData == null)
            return null;
        final GetTripGeofencesAndSummaryQuery.Geofence1 geofence = markerData.geofence();
        GEOMETRYTYPE geometryType = geofence.geometry().type();
        switch (geometryType) {
            case Point:
                final GeofenceMarkerData summaryGeofenceMarkerData = GeofenceMarkerData.forCircularGeofence(
                        geofence.geofence_id(),
                        geofence.geometry().center(),
                        geofence.radius(),
                        geofence.arrived_at(),
                        geofence.exited_at(),
                        geofence.metadata(),
                        markerData.geofence_visit_duration(),
                        getMarkerRoute(markerData.route_to()),
                        getLocation(markerData.arrival(), geofence.arrived_at()),
                        getLocation(markerData.exit(), geofence.exited_at()));
                if (summaryGeofenceMarkerData != null) {
                    return new Marker(summaryId, summaryGeofenceMarkerData);
                }
                break;
            case Polygon:
                final GeofenceMarkerData polygonGeofenceMarkerData = GeofenceMarkerData.forPolygonGeofence(
                        geofence.geofence_id(),
                        geofence.geometry().vertices(),
                        geofence.arrived_at(),
                        geofence.exited_at(),
                        geofence.metadata(),
                        markerData.geofence_visit_duration(),
                        getMarkerRoute(markerData.route_to()),
                        getLocation(markerData.arrival(), geofence.arrived_at()),
                        getLocation(markerData.exit(), geofence.exited_at()));

                if (polygonGeofenceMarkerData != null) {
                    return new Marker(summaryId, polygonGeofenceMarkerData);
                }
                break;
        }
        return null;
    }

    /**
     * A null route gives a null route; a non-null route must carry a start location with geometry.
     */
    @Nullable
    private static MarkerRoute getMarkerRoute(
            @Nullable GetTripQuery.Route_to route) {
        if (route == null) {
            return null;
        }
        return MarkerRoute.forData(route.duration(), route.distance(),
                route.start_location().geometry().coordinates());
    }

    @Nullable
    private static MarkerRoute getMarkerRoute(
            @Nullable GetTripGeofencesAndSummaryQuery.Route_to route) {
        if (route == null) {
            return null;
        }
        return MarkerRoute.forData(route.duration(), route.distance(),
                route.start_location().geometry().coordinates());
    }

    /**
     * Steps run in this order: a null exit record gives null, then the timestamp is validated
     * before any coordinates are read. Only IllegalArgumentException from the Location constructor
     * is caught and logged; a null location() still throws.
     */
    @Nullable
    private static com.dranetec.sdk.views.dao.Location getLocation(@Nullable GetTripQuery.Exit exitLocation, @Nullable String exitTimeStamp) {

        if (exitLocation == null) {
            return null;
        }
        // The timestamp comes from the geofence's exited_at, not from the exit record.
        final String timeStamp = getTimeStamp(exitTimeStamp);
        if (timeStamp == null) {
            return null;
        }
        com.dranetec.sdk.views.dao.Location location;
        try {
            location = new com.dranetec.sdk.views.dao.Location(exitLocation.location().geometry().coordinates(), timeStamp);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Can't extract exit location coordinates", e);
            return null;
        }
        return location;
    }

    @Nullable
    private static com.dranetec.sdk.views.dao.Location getLocation(@Nullable GetTripGeofencesAndSummaryQuery.Exit exitLocation, @Nullable String exitTimeStamp) {

        if (exitLocation == null) {
            return null;
        }
        final String timeStamp = getTimeStamp(exitTimeStamp);
        if (timeStamp == null) {
            return null;
        }
        com.dranetec.sdk.views.dao.Location location;
        try {
            location = new com.dranetec.sdk.views.dao.Location(exitLocation.location().geometry().coordinates(), timeStamp);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Can't extract exit location coordinates", e);
            return null;
        }
        return location;
    }

    /**
     * Overload resolution on the Arrival type sends the arrival call here. As with exits, a
     * timestamp failing getTimeStamp yields null before the coordinates are touched.
     */
    @Nullable
    private static com.dranetec.sdk.views.dao.Location getLocation(@Nullable GetTripQuery.Arrival arrivalLocation, @Nullable String arrivalTimeStamp) {

        if (arrivalLocation == null) {
            return null;
        }
        final GetTripQuery.Location location = arrivalLocation.location();
        final String timeStamp = getTimeStamp(arrivalTimeStamp);
        if (timeStamp == null) {
            return null;
        }

        com.dranetec.sdk.views.dao.Location arrivalLocationModel;
        try {
            arrivalLocationModel = new com.dranetec.sdk.views.dao.Location(location.geometry().coordinates(), timeStamp);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "can't create arrival location", e);
            return null;
        }
        return arrivalLocationModel;
    }

    @Nullable
    private static com.dranetec.sdk.views.dao.Location getLocation(@Nullable GetTripGeofencesAndSummaryQuery.Arrival arrivalLocation, @Nullable String arrivalTimeStamp) {

        if (arrivalLocation == null) {
            return null;
        }
        final GetTripGeofencesAndSummaryQuery.Location location = arrivalLocation.location();
        final String timeStamp = getTimeStamp(arrivalTimeStamp);
        if (timeStamp == null) {
            return null;
        }

        com.dranetec.sdk.views.dao.Location arrivalLocationModel;
        try {
            arrivalLocationModel = new com.dranetec.sdk.views.dao.Location(location.geometry().coordinates(), timeStamp);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "can't create arrival location", e);
            return null;
        }
        return arrivalLocationModel;
    }

    /**
     * Returns the input unchanged when it is non-empty and fully matches ISO_DATE, otherwise null.
     * No parsing or normalising is done, so callers get the original string.
     */
    @Nullable
    static String getTimeStamp(@Nullable String timeStamp) {
        if (timeStamp == null || timeStamp.isEmpty())
            return null;
        if (!ISO_DATE.matcher(timeStamp).matches()) {
            return null;
        }
        return timeStamp;
    }
}
