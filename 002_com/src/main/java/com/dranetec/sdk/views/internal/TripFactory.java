/*
 * Converts GraphQL query responses about trips into the SDK's Trip model objects. The
 * movement-status and getTrip paths build Trips from scratch. The update methods instead take a
 * cached Trip and a sparse response, and return a new Trip that copies the cached fields except
 * those the response carries, tagged with a change-reason string. Each update returns null when
 * the response is missing, has no trip, or names a different trip id. Estimates are kept only when
 * eta_relevance_data reports status true, and geofences become circular or polygon markers through
 * two private helpers.
 */
package com.dranetec.sdk.views.internal;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.amazonaws.amplify.generated.graphql.GetMovementStatusQuery;
import com.amazonaws.amplify.generated.graphql.GetTripDestinationQuery;
import com.amazonaws.amplify.generated.graphql.GetTripEstimateQuery;
import com.amazonaws.amplify.generated.graphql.GetTripGeofencesAndSummaryQuery;
import com.amazonaws.amplify.generated.graphql.GetTripMetadataQuery;
import com.amazonaws.amplify.generated.graphql.GetTripQuery;
import com.dranetec.sdk.views.dao.GeofenceMarkerData;
import com.dranetec.sdk.views.dao.Geometry;
import com.dranetec.sdk.views.dao.Summary;
import com.dranetec.sdk.views.dao.Trip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import type.GEOMETRYTYPE;
import type.TripChangeReason;

/**
 * Holds only static methods and no mutable state, so each result depends only on the arguments
 * passed in.
 */
public class TripFactory {

    /**
     * Log tag, used only by the warnings in getTripFromGetTripQueryResponse.
     */
    private static final String TAG = "TripFactory";

    /**
     * Maps each movement-status trip to a Trip in input order. Summary, geofences and change
     * reason are always passed as null, because this query shape does not supply them here.
     */
    @NonNull
    public static List<Trip> extractTripsFromGetMovementStatusQueryResponse(
            @Nullable List<GetMovementStatusQuery.Trip> trips) {
        // Null and empty input both yield an immutable empty list, so callers must not add to the
        // returned list.
        if (trips == null || trips.isEmpty()) {
            return Collections.emptyList();
        }

        List<Trip> result = new ArrayList<>(trips.size());
        // pos always equals result.size() before each add, so add(pos++, ...) simply appends; for
        // example, the third trip lands at index 2.
        int pos = 0;
        for (GetMovementStatusQuery.Trip trip : trips) {
            Trip.Route route = null;
            GetMovementStatusQuery.Destination destState = trip.destination();
            Trip.Destination destination = null;
            // Destination stays null when the trip has none. geometry() is dereferenced without a
            // check, so a present destination must carry geometry.
            if (destState != null) {
                destination = new Trip.Destination(
                        destState.geometry().coordinates(),
                        destState.radius(),
                        destState.scheduled_at(),
                        destState.arrived_at(),
                        destState.exited_at(),
                        destState.address()
                );
            }

            Trip.Estimate estimate = null;
            GetMovementStatusQuery.Eta_relevance_data etaRelevanceData = trip.eta_relevance_data();
            // An estimate is built only when relevance status is true. If relevance is false or
            // missing, estimate stays null even when the response contains an estimate.
            if (etaRelevanceData != null && etaRelevanceData.status()) {
                GetMovementStatusQuery.Estimate destEstimate = trip.estimate();
                if (destEstimate != null) {
                    GetMovementStatusQuery.Route destRoute = destEstimate.route();
                    route = new Trip.Route(
                            destRoute.distance(),
                            destRoute.duration(),
                            destRoute.start_address(),
                            destRoute.end_address(),
                            destRoute.polyline().coordinates(),
                            destRoute.remaining_duration()
                    );
                    estimate = new Trip.Estimate(route);
                }
            }

            // Missing metadata becomes the empty string, so Trips built here never get null
            // metadata.
            String metadata = trip.metadata();
            if (metadata == null) {
                metadata = "";
            }
            // Status is turned into a string with toString(), while
            // getTripFromGetTripQueryResponse uses name(). views() is dereferenced without a
            // check, so every trip must carry views.
            result.add(pos++, new Trip(
                    trip.trip_id(),
                    trip.started_at(),
                    trip.completed_at(),
                    trip.status().toString(),
                    destination,
                    estimate,
                    metadata,
                    null,
                    new Trip.Views(trip.views().share_url(), trip.views().embed_url()),
                    null,
                    null
            ));
        }

        return result;
    }

    /**
     * Builds a complete Trip, including summary and geofences, from a getTrip response. It logs a
     * warning and returns null when either the data or the trip inside it is missing.
     */
    @Nullable
    public static Trip getTripFromGetTripQueryResponse(
            @Nullable GetTripQuery.Data data,
            @Nullable TripChangeReason tripChangeReason
    ) {
        if (data == null) {
            Log.w(TAG, "Empty data in trip creation response");
            return null;
        }

        GetTripQuery.GetTrip tripData = data.getTrip();
        if (tripData == null) {
            Log.w(TAG, "Empty tripData in response");
            return null;
        }

        String tripId = tripData.trip_id();

        GetTripQuery.Destination receivedDestination = tripData.destination();

        Trip.Destination destination = null;
        if (receivedDestination != null) {
            destination = new Trip.Destination(
                    receivedDestination.geometry().coordinates(),
                    receivedDestination.radius(),
                    receivedDestination.scheduled_at(),
                    receivedDestination.arrived_at(),
                    receivedDestination.exited_at(),
                    receivedDestination.address()
            );
        }

        // Follows the same relevance rule as the movement-status path: no estimate unless
        // eta_relevance_data status is true and an estimate is present.
        Trip.Estimate estimate = null;

        GetTripQuery.Eta_relevance_data etaRelevanceData = tripData.eta_relevance_data();
        if (etaRelevanceData != null && etaRelevanceData.status()) {
            GetTripQuery.Estimate receivedEstimate = tripData.estimate();
            if (receivedEstimate != null) {
                estimate = new Trip.Estimate(
                        new Trip.Route(
                                receivedEstimate.route().distance(),
                                receivedEstimate.route().duration(),
                                receivedEstimate.route().start_address(),
                                receivedEstimate.route().end_address(),
                                receivedEstimate.route().polyline().coordinates(),
                                receivedEstimate.route().remaining_duration()
                        )
                );
            }
        }

        String tripMetadata = tripData.metadata();
        if (tripMetadata == null) {
            tripMetadata = "";
        }

        // Only metadata_change and completed map to a reason string. Any other reason, including
        // null, leaves lastChangeReason null, and the comparisons are safe with a null argument.
        String lastChangeReason = null;
        if (TripChangeReason.metadata_change == tripChangeReason) {
            lastChangeReason = "metadata_changed";
        } else if (TripChangeReason.completed == tripChangeReason) {
            lastChangeReason = "trip_completed";
        }

        // Geofences come back null when the response list is null and empty when it is empty, so
        // the Trip distinguishes "not sent" from "none".
        Trip trip = new Trip(
                tripId,
                tripData.started_at(),
                tripData.completed_at(),
                tripData.status().name(),
                destination,
                estimate,
                tripMetadata,
                SummaryFactory.getSummaryFromGetTripQueryResponse(tripData.trip_summary()),
                new Trip.Views(
                        tripData.views().share_url(),
                        tripData.views().embed_url()
                ),
                extractGeofencesFromTrip(tripData.geofences()),
                lastChangeReason
        );
        return trip;
    }

    /**
     * Returns a copy of the cached trip with only the destination replaced. The estimate and
     * geofences are set to null rather than copied from the cache.
     */
    @Nullable
    static Trip updateTripDestination(
            @NonNull Trip cached, @Nullable GetTripDestinationQuery.Data responseData, TripChangeReason tripChangeReason) {
        if (responseData == null) {
            return null;
        }
        GetTripDestinationQuery.GetTrip sparseTrip = responseData.getTrip();
        if (sparseTrip == null) {
            return null;
        }
        String tripId = sparseTrip.trip_id();
        // equals is called on the response id, so trip_id must be non-null. A mismatch with the
        // cached trip yields null instead of a Trip.
        if (!tripId.equals(cached.getTripId())) {
            return null;
        }
        GetTripDestinationQuery.Destination destinationUpdate = sparseTrip.destination();
        if (destinationUpdate == null) {
            return null;
        }
        List<Double> coordinates = destinationUpdate.geometry().coordinates();
        // A destination needs at least two coordinate values. For example, [12.5] is rejected with
        // null, while [12.5, 41.9] passes.
        if (coordinates.size() < 2) {
            return null;
        }
        Trip.Destination destination = new Trip.Destination(
                coordinates,
                destinationUpdate.radius(),
                destinationUpdate.scheduled_at(),
                destinationUpdate.arrived_at(),
                destinationUpdate.exited_at(),
                destinationUpdate.address()
        );

        // Only destination_arrival gets its own label. Any other reason, including null, is
        // labelled "destination_exit".
        String updateReason = tripChangeReason == TripChangeReason.destination_arrival ? "destination_arrival" : "destination_exit";

        return new Trip(
                tripId,
                cached.getStartedAt(),
                cached.getCompletedAt(),
                cached.getStatus(),
                destination,
                null,
                cached.getMetadata(),
                cached.getSummary(),
                cached.getViews(),
                null,
                updateReason
        );
    }

    /**
     * Returns a copy of the cached trip with only the estimate replaced, tagged with an
     * estimate-related reason.
     */
    @Nullable
    static Trip updateTripEstimate(
            @NonNull Trip cachedTrip,
            @Nullable GetTripEstimateQuery.Data responseData,
            TripChangeReason reason
    ) {
        if (responseData == null) {
            return null;
        }
        GetTripEstimateQuery.GetTrip sparseTrip = responseData.getTrip();
        if (sparseTrip == null) {
            return null;
        }
        String tripId = sparseTrip.trip_id();
        if (!tripId.equals(cachedTrip.getTripId())) {
            return null;
        }

        Trip.Estimate estimate = null;
        GetTripEstimateQuery.Eta_relevance_data etaRelevanceData = sparseTrip.eta_relevance_data();

        // When relevance is false or absent, the new Trip has a null estimate, which drops any
        // cached one. When relevance is true but no estimate is sent, the whole update returns
        // null.
        if (etaRelevanceData != null && etaRelevanceData.status()) {
            GetTripEstimateQuery.Estimate update = sparseTrip.estimate();
            if (update == null) {
                return null;
            }
            estimate = new Trip.Estimate(
                    new Trip.Route(
                            update.route().distance(),
                            update.route().duration(),
                            update.route().start_address(),
                            update.route().end_address(),
                            update.route().polyline().coordinates(),
                            update.route().remaining_duration()
                    )
            );
        }
        // The default label is "estimate_update". Only delayed and remaining_duration_update
        // override it.
        String changeReason = "estimate_update";
        if (reason == TripChangeReason.delayed)
            changeReason = "arrival_delayed";
        else if (reason == TripChangeReason.remaining_duration_update)
            changeReason = "remaining_duration_update";
        return new Trip(
                tripId,
                cachedTrip.getStartedAt(),
                cachedTrip.getCompletedAt(),
                cachedTrip.getStatus(),
                cachedTrip.getDestination(),
                estimate,
                cachedTrip.getMetadata(),
                cachedTrip.getSummary(),
                cachedTrip.getViews(),
                null,
                changeReason
        );
    }

    /**
     * Returns a copy of the cached trip with the summary and geofences replaced from the response,
     * tagged as a geofence enter or exit.
     */
    @Nullable
    static Trip updateGeofencesAndSummary(
            @NonNull Trip cachedTrip, @Nullable GetTripGeofencesAndSummaryQuery.Data responseData,
            TripChangeReason changeReason) {
        if (responseData == null) {
            return null;
        }
        GetTripGeofencesAndSummaryQuery.GetTrip sparseTrip = responseData.getTrip();
        if (sparseTrip == null) {
            return null;
        }
        String tripId = sparseTrip.trip_id();
        if (!tripId.equals(cachedTrip.getTripId())) {
            return null;
        }

        List<GetTripGeofencesAndSummaryQuery.Geofence> geofences = sparseTrip.geofences();
        // A null list becomes empty, so extractGeofences always gets a list. The updated Trip then
        // carries an empty geofence list, never null.
        if (geofences == null) {
            geofences = Collections.emptyList();
        }
        GetTripGeofencesAndSummaryQuery.Trip_summary summaryUpdate = sparseTrip.trip_summary();
        // The summary is rebuilt from the response even when summaryUpdate is null. In that case
        // the result depends entirely on SummaryFactory.
        Summary summary = SummaryFactory.getSummaryFromGetTripGeofencesAndSummaryQueryResponse(summaryUpdate);
        // Only geofence_enter is labelled as such. Every other reason, including null, becomes
        // "geofence_exit".
        String reason = changeReason == TripChangeReason.geofence_enter ? "geofence_enter" : "geofence_exit";
        return new Trip(
                cachedTrip.getTripId(),
                cachedTrip.getStartedAt(),
                cachedTrip.getCompletedAt(),
                cachedTrip.getStatus(),
                cachedTrip.getDestination(),
                cachedTrip.getEstimate(),
                cachedTrip.getMetadata(),
                summary,
                cachedTrip.getViews(),
                extractGeofences(geofences),
                reason
        );
    }

    /**
     * Converts geofence-and-summary query geofences into map markers. Null input returns null, and
     * empty input returns an immutable empty list.
     */
    private static List<GeofenceMarkerData.Geofence> extractGeofences(List<GetTripGeofencesAndSummaryQuery.Geofence> geofences) {
        if (geofences == null) {
            return null;
        }
        if (geofences.isEmpty()) {
            return Collections.emptyList();
        }
        List<GeofenceMarkerData.Geofence> result = new ArrayList<>(geofences.size());
        for (GetTripGeofencesAndSummaryQuery.Geofence geofence: geofences) {
            String id = geofence.geofence_id();
            String arrivedAt = geofence.arrived_at();
            String completedAt = geofence.exited_at();
            String meta = geofence.metadata();
            // A Point with both a center and a radius becomes a circular marker, and a Polygon
            // with vertices becomes a polygon marker. Anything else, or a type matching neither
            // case, is skipped, so the output can be shorter than the input. For example, three
            // geofences where one Point lacks a radius yield two markers.
            switch (geofence.geometry().type()) {
                case Point:
                    // fromCoordinates may return null, which the check below treats as a reason to
                    // skip this geofence.
                    Geometry center = Geometry.fromCoordinates(geofence.geometry().center());
                    Integer radius = geofence.radius();
                    if (center != null && radius != null) {
                        result.add(GeofenceMarkerData.Geofence.getCircularGeofence(
                                id, center, radius, arrivedAt, completedAt, meta
                        ));
                    }
                    break;
                case Polygon:
                    // A null or empty vertex list skips the geofence rather than producing a
                    // polygon with no shape.
                    List<List<Double>> vertices = geofence.geometry().vertices();
                    if (vertices != null && !vertices.isEmpty()) {
                        result.add(GeofenceMarkerData.Geofence.getPolygonGeofence(
                                id, vertices, arrivedAt, completedAt, meta
                        ));
                    }
                    break;
            }
        }
        return result;
    }

    /**
     * Performs the same conversion and skip rules as extractGeofences, applied to the getTrip
     * query's geofence type, which is a separate generated class.
     */
    private static List<GeofenceMarkerData.Geofence> extractGeofencesFromTrip(List<GetTripQuery.Geofence> geofences) {
        if (geofences == null) {
            return null;
        }
        if (geofences.isEmpty()) {
            return Collections.emptyList();
        }
        List<GeofenceMarkerData.Geofence> result = new ArrayList<>(geofences.size());
        for (GetTripQuery.Geofence geofence: geofences) {
            String id = geofence.geofence_id();
            String arrivedAt = geofence.arrived_at();
            String completedAt = geofence.exited_at();
            String meta = geofence.metadata();
            // The type is read before the switch; a null type would make the switch throw
            // NullPointerException.
            GEOMETRYTYPE geofenceType = geofence.geometry().type();
            switch (geofenceType) {
                case Point:
                    Geometry center = Geometry.fromCoordinates(geofence.geometry().center());
                    Integer radius = geofence.radius();
                    if (center != null && radius != null) {
                        result.add(GeofenceMarkerData.Geofence.getCircularGeofence(
                                id, center, radius, arrivedAt, completedAt, meta
                        ));
                    }
                    break;
                case Polygon:
                    List<List<Double>> vertices = geofence.geometry().vertices();
                    if (vertices != null && !vertices.isEmpty()) {
                        result.add(GeofenceMarkerData.Geofence.getPolygonGeofence(
                                id, vertices, arrivedAt, completedAt, meta
                        ));
                    }
                    break;
            }
        }
        return result;
    }

    static Trip updateMetadata(@NonNull Trip cachedTrip, @Nullable GetTripMetadataQuery.Data responseData) {
        if (responseData == null) {
            return null;
        }
        GetTripMetadataQuery.GetTrip update = responseData.getTrip();
        if (update == null) {
            return null;
        }
        // The comparison runs on the cached id, so a null trip_id in the update gives a mismatch
        // and null rather than an exception.
        if (!cachedTrip.getTripId().equals(update.trip_id())) {
            return null;
        }
        String metadataUpdate = update.metadata();
        // Missing metadata defaults to "{}" here, whereas the full-trip builders default it to the
        // empty string.
        if (metadataUpdate == null) {
            metadataUpdate = "{}";
        }
        return new Trip(
                cachedTrip.getTripId(),
                cachedTrip.getStartedAt(),
                cachedTrip.getCompletedAt(),
                cachedTrip.getStatus(),
                cachedTrip.getDestination(),
                cachedTrip.getEstimate(),
                metadataUpdate,
                cachedTrip.getSummary(),
                cachedTrip.getViews(),
                null,
                "metadata_changed"
        );
    }
}
