/*
 * Sealed, so every effect is one of the five data classes below, and each compares equal by its
 * fields.
 */
package com.dranetec.sdk.android.types

// Subscription effect variants and the identifiers and values each of them carries.
sealed class Effect : HTPrintable {
    /**
     * Value effects pair a callback identifier and execution thread with their payload.
     */
    data class SubscribeToErrorsValue(
        val callbackId: CallbackId,
        val androidShellSubscribeToErrorsValueInternalCallId: AndroidShellSubscribeToErrorsValueInternalCallId,
        val callbackExecutionThread: CallbackExecutionThread,
        val hTSetDraneTecError: HTSet<DraneTecError>,
    ) : Effect()
    /**
     * Holds only an internal call identifier, with no callback or payload.
     */
    data class SubscribeToGPSProviderAvailability(val androidShellSubscribeToGpsProviderAvailabilityInternalCallId: AndroidShellSubscribeToGpsProviderAvailabilityInternalCallId) : Effect()
    /**
     * Completed effects hold only an external call identifier.
     */
    data class SubscribeToIsAvailableCompleted(val externalCallId: ExternalCallId) : Effect()
    data class SubscribeToIsAvailableValue(
        val callbackId: CallbackId,
        val androidShellSubscribeToIsAvailableValueInternalCallId: AndroidShellSubscribeToIsAvailableValueInternalCallId,
        val callbackExecutionThread: CallbackExecutionThread,
        val hTBoolean: HTBoolean,
    ) : Effect()
    /**
     * Same shape as SubscribeToIsAvailableCompleted.
     */
    data class SubscribeToIsTrackingCompleted(val externalCallId: ExternalCallId) : Effect()
}
