/*
 * Converts trip-summary objects from two generated GraphQL query responses into the SDK's Summary
 * value, with a public entry point and matching private helpers for each query's generated types.
 * Each entry point normalises both timestamps through TripMarkerFactory.getTimeStamp and returns
 * null if either is missing. It then fills in a zero duration from those timestamps and converts
 * the path points and markers. Points and markers that cannot be converted are skipped, so one bad
 * item never fails the whole summary.
 */
package com.dranetec.sdk.views.internal;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.amazonaws.amplify.generated.graphql.GetTripGeofencesAndSummaryQuery;
import com.amazonaws.amplify.generated.graphql.GetTripQuery;
import com.dranetec.sdk.views.dao.Location;
import com.dranetec.sdk.views.dao.Marker;
import com.dranetec.sdk.views.dao.Summary;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

class SummaryFactory {

    private static final String TAG = "SummaryFactory";

    /**
     * Returns null rather than a partial Summary when the summary or either timestamp is
     * unavailable, so callers must handle null even for a non-null response.
     */
    @Nullable
    static Summary getSummaryFromGetTripQueryResponse(@Nullable GetTripQuery.Trip_summary trip_summary) {
        if (trip_summary == null)
            return null;
        String started_at = TripMarkerFactory.getTimeStamp(trip_summary.started_at());
        if (started_at == null)
            return null;
        String completed_at = TripMarkerFactory.getTimeStamp(trip_summary.completed_at());
        if (completed_at == null)
            return null;
        int distance = trip_summary.distance();
        int duration = trip_summary.duration();
        // A zero duration from the server is treated as absent and recomputed from the normalised
        // timestamps; if that parse fails the helper also yields 0, so zero can still reach the
        // Summary.
        if (duration == 0) {
            duration = getFromTimestamps(started_at, completed_at);
        }
        List<Location> locations = extractLocations(trip_summary.locations());
        List<Marker> markers = extractTripMarkersForSubscription(trip_summary.markers());

        return new Summary(started_at, completed_at, distance, duration, locations, markers);
    }

    /**
     * Returns the whole seconds between two UTC millisecond timestamps, dropping any remainder:
     * timestamps 90 500 ms apart give 90. A parse failure is logged and reported as 0 instead of
     * being thrown.
     */
    private static int getFromTimestamps(@NonNull String starts_at, @NonNull String ends_at) {
        try {
            // SimpleDateFormat holds mutable parse state, so a new instance per call avoids
            // sharing one between callers.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            // The quoted 'Z' in the pattern is matched as plain text and is not read as an offset,
            // so the zone must be set here for the times to be read as UTC.
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date startDate = df.parse(starts_at);
            Date endDate = df.parse(ends_at);

            if (startDate == null || endDate == null)
                return 0;

            long diffInMs = endDate.getTime() - startDate.getTime();
            return (int) TimeUnit.MILLISECONDS.toSeconds(diffInMs);
        } catch (ParseException e) {
            Log.w(TAG, "Got exception while parsing summary timestamps ", e);
        }
        return 0;
    }

    @NonNull
    private static List<Location> extractLocations(@Nullable GetTripQuery.Locations locations) {
        if (locations == null)
            return Collections.emptyList();
        List<GetTripQuery.Coordinate> geo_locations = locations.coordinates();
        if (geo_locations.isEmpty())
            return Collections.emptyList();

        List<Location> trip_path = new ArrayList<>(geo_locations.size());

        for (GetTripQuery.Coordinate tripPathLocation : geo_locations) {
            // Mapping example: [13.4, 52.5] becomes a Location with 52.5 as its first argument,
            // 13.4 as its second and no altitude; only a list of exactly three values supplies an
            // altitude, so four or more values leave it null.
            List<Double> coordinates = tripPathLocation.coordinate();
            // Points without a full coordinate pair, or whose timestamp cannot be normalised, are
            // dropped, so the path may be shorter than the input.
            if (coordinates.isEmpty() || coordinates.size() < 2)
                continue;
            String createdAtTimeStamp = TripMarkerFactory.getTimeStamp(tripPathLocation.timestamp());
            if (createdAtTimeStamp == null)
                continue;
            // Coordinates come as [longitude, latitude, optional altitude]
            trip_path.add(new Location(coordinates.get(1), coordinates.get(0), null, null, coordinates.size() == 3 ? coordinates.get(2) : null, null, createdAtTimeStamp));
        }
        return trip_path;
    }

    @NonNull
    private static List<Marker> extractTripMarkersForSubscription(List<GetTripQuery.Marker> markers) {
        if (markers == null || markers.isEmpty())
            return Collections.emptyList();

        int markTypes = markers.size();

        List<Marker> trip_markers = new ArrayList<>(markTypes);

        for (GetTripQuery.Marker receivedMarker : markers) {

            Marker marker = null;
            switch (receivedMarker.type()) {
                case device_status:
                    marker = TripMarkerFactory.getMarkerForData(receivedMarker.data().asDeviceStatusMarkerData());
                    break;
                case trip_marker:
                    marker = TripMarkerFactory.getMarkerForData(receivedMarker.data().asTripMarkerData(), receivedMarker.type().name());
                    break;
                case geofence:
                    marker = TripMarkerFactory.getMarkerForData(receivedMarker.data().asGeofenceMarkerData(), receivedMarker.type().name());
                    break;
                default:
                    Log.w(TAG, "Got trip marker of unknown type");
            }
            if (marker != null) {
                trip_markers.add(marker);
            }
        }
        return trip_markers;
    }

    /**
     * Follows the same steps as the GetTripQuery entry point, using this query's generated types
     * and its own marker extractor.
     */
    public static Summary getSummaryFromGetTripGeofencesAndSummaryQueryResponse(@Nullable GetTripGeofencesAndSummaryQuery.Trip_summary trip_summary) {
        if (trip_summary == null)
            return null;
        String started_at = TripMarkerFactory.getTimeStamp(trip_summary.started_at());
        if (started_at == null)
            return null;
        String completed_at = TripMarkerFactory.getTimeStamp(trip_summary.completed_at());
        if (completed_at == null)
            return null;
        int distance = trip_summary.distance();
        int duration = trip_summary.duration();
        if (duration == 0) {
            duration = getFromTimestamps(started_at, completed_at);
        }
        List<Location> locations = extractLocations(trip_summary.locations());
        List<Marker> markers = extractTripMarkersForGeofenceAndSummaryUpdate(trip_summary.markers());

        return new Summary(started_at, completed_at, distance, duration, locations, markers);
    }

    @NonNull
    private static List<Location> extractLocations(@Nullable GetTripGeofencesAndSummaryQuery.Locations locations) {
        if (locations == null)
            return Collections.emptyList();
        List<GetTripGeofencesAndSummaryQuery.Coordinate> geo_locations = locations.coordinates();
        if (geo_locations.isEmpty())
            return Collections.emptyList();

        List<Location> trip_path = new ArrayList<>(geo_locations.size());

        for (GetTripGeofencesAndSummaryQuery.Coordinate tripPathLocation : geo_locations) {
            List<Double> coordinates = tripPathLocation.coordinate();
            if (coordinates.isEmpty() || coordinates.size() < 2)
                continue;
            String createdAtTimeStamp = TripMarkerFactory.getTimeStamp(tripPathLocation.timestamp());
            if (createdAtTimeStamp == null)
                continue;
            // Coordinates come as [longitude, latitude, optional altitude]
            trip_path.add(new Location(coordinates.get(1), coordinates.get(0), null, null, coordinates.size() == 3 ? coordinates.get(2) : null, null, createdAtTimeStamp));
        }
        return trip_path;
    }

    @NonNull
    private static List<Marker> extractTripMarkersForGeofenceAndSummaryUpdate(List<GetTripGeofencesAndSummaryQuery.Marker> markers) {
        if (markers == null || markers.isEmpty())
            return Collections.emptyList();

        int markTypes = markers.size();

        List<Marker> trip_markers = new ArrayList<>(markTypes);

        for (GetTripGeofencesAndSummaryQuery.Marker receivedMarker : markers) {

            Marker marker = null;
            switch (receivedMarker.type()) {
                case device_status:
                    marker = TripMarkerFactory.getMarkerForData(receivedMarker.data().asDeviceStatusMarkerData());
                    break;
                case trip_marker:
                    marker = TripMarkerFactory.getMarkerForData(receivedMarker.data().asTripMarkerData(), receivedMarker.type().name());
                    break;
                case geofence:
                    marker = TripMarkerFactory.getMarkerForData(receivedMarker.data().asGeofenceMarkerData(), receivedMarker.type().name());
                    break;
                default:
                    Log.w(TAG, "Got trip marker of unknown type");
            }
            if (marker != null) {
                trip_markers.add(marker);
            }
        }
        return trip_markers;
    }
}
