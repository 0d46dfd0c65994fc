package com.dranetec.sdk.android.types

/**
 * Sealed, so every Effect is one of the cases declared here and a `when` over it can be
 * exhaustive; adding a case breaks such matches.
 */
public sealed class Effect : HTPrintable {
    data class AddGeotagCompleted(
        val externalCallId: ExternalCallId,
        val hTResultDraneTecLocationDraneTecLocationError: HTResult<
            DraneTecLocation,
            DraneTecLocationError
        >
    ) : Effect()

    data class AddGeotagExpectedLocationCompleted(val externalCallId: ExternalCallId,
                                                  val hTResultDraneTecLocationWithDeviationDraneTecLocationError:
                                                  HTResult<DraneTecLocationWithDeviation,
                                                          DraneTecLocationError>): Effect()

    data class CancelLocateCompleted(val externalCallId: ExternalCallId,
    ): Effect()

    data class CancelSubscriptionToErrorsCompleted(val externalCallId: ExternalCallId,
    ): Effect()

    data class CancelSubscriptionToIsAvailableCompleted(val externalCallId: ExternalCallId,
    ): Effect()

    data class CancelSubscriptionToIsTrackingCompleted(val externalCallId: ExternalCallId,
    ): Effect()

    data class CancelSubscriptionToLocationCompleted(val externalCallId: ExternalCallId,
    ): Effect()

    /**
     * Unlike every other case, Crash carries no ExternalCallId, so it cannot be paired with a
     * call.
     */
    data class Crash(val hTString: HTString,): Effect()

}
