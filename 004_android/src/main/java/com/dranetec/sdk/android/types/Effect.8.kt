package com.dranetec.sdk.android.types

// Nested effect types, each carrying its own data.
sealed class Effect : HTPrintable {
    /**
     * Pairs a location-or-error result with the callback id and thread meant to receive it. Since
     * Effect is sealed, every `when` over it must handle this case and its siblings.
     */
    data class SubscribeToLocationValue(
        val callbackId: CallbackId,
        val androidShellSubscribeToLocationValueInternalCallId: AndroidShellSubscribeToLocationValueInternalCallId,
        val callbackExecutionThread: CallbackExecutionThread,
        val hTResultDraneTecLocationDraneTecLocationError: HTResult<DraneTecLocation, DraneTecLocationError>
    ) : Effect()


    /**
     * Equality comes from the external call id alone.
     */
    data class SubscribeToLocationCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()


    data class UnsubscribeFromLifecycleEvents(
        val androidShellUnsubscribeFromLifecycleInternalCallId: AndroidShellUnsubscribeFromLifecycleInternalCallId
    ) : Effect()


    data class UnsubscribeFromGPSProviderAvailability(
        val androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId: AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId
    ) : Effect()


    data class UnsubscribeFromBatteryIntents(
        val androidShellUnsubscribeFromBatteryIntentsInternalCallId: AndroidShellUnsubscribeFromBatteryIntentsInternalCallId
    ) : Effect()


    /**
     * Wraps a ForegroundServiceEffect so it travels as an Effect.
     */
    data class ForegroundService(
        val foregroundServiceEffect: ForegroundServiceEffect
    ) : Effect()

}
