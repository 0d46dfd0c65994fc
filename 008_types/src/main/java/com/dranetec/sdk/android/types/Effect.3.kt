package com.dranetec.sdk.android.types

/**
 * Effects reporting the completion of calls identified by an external call id,
 * including geotag and cancel-subscription results.
 */
sealed class Effect : HTPrintable {

    data class AddGeotagCompleted(
        val externalCallId: ExternalCallId,
        val hTResultDraneTecLocationDraneTecLocationError: HTResult<DraneTecLocation, DraneTecLocationError>
    ) : Effect()

    /**
     * Unlike AddGeotagCompleted, the success value here is a DraneTecLocationWithDeviation
     * rather than a plain DraneTecLocation.
     */
    data class AddGeotagExpectedLocationCompleted(
        val externalCallId: ExternalCallId,
        val hTResultDraneTecLocationWithDeviationDraneTecLocationError: HTResult<DraneTecLocationWithDeviation, DraneTecLocationError>
    ) : Effect()

    /**
     * Cancellations carry no result, only the id of the call they complete, so two completions for
     * the same id compare equal.
     */
    data class CancelOrderCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    data class CancelSubscriptionToIsAvailableCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    data class CancelSubscriptionToIsTrackingCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    data class CancelSubscriptionToLocationCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    data class CancelSubscriptionToErrorsCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    data class CancelLocateCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()
}
