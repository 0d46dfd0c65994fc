package com.dranetec.sdk.android.types

// Subscription effects: each carries the callback id or call id it belongs to,
// and the value variants also carry the callback thread and the value to deliver.
internal sealed class Effect : HTPrintable {
    internal data class SubscribeToIsTrackingValue (
        val callbackId: CallbackId,
        val androidShellSubscribeToIsTrackingValueInternalCallId: AndroidShellSubscribeToIsTrackingValueInternalCallId,
        val callbackExecutionThread: CallbackExecutionThread,
        val hTBoolean: HTBoolean,
    ) : Effect()
    /**
     * Carries a result, not a bare location, so errors reach the callback through this same
     * effect.
     */
    internal data class SubscribeToLocationValue (
        val callbackId: CallbackId,
        val androidShellSubscribeToLocationValueInternalCallId: AndroidShellSubscribeToLocationValueInternalCallId,
        val callbackExecutionThread: CallbackExecutionThread,
        val hTResultDraneTecLocationDraneTecLocationError: HTResult<DraneTecLocation, DraneTecLocationError>,
    ) : Effect()
    /**
     * Only the internal call id travels here; no callback id, thread or value.
     */
    internal data class SubscribeToLifecycleEvents (
        val androidShellSubscribeToLifecycleInternalCallId: AndroidShellSubscribeToLifecycleInternalCallId
    ) : Effect()
    /**
     * Completion is keyed by the external call id, not a callback id.
     */
    internal data class SubscribeToOrdersCompleted (
        val externalCallId: ExternalCallId,
    ) : Effect()
    internal data class SubscribeToLocationCompleted (
        val externalCallId: ExternalCallId,
    ) : Effect()
}
