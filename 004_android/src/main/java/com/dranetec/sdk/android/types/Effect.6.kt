package com.dranetec.sdk.android.types

// Sealed class Effect. These nested variants remove location callbacks, complete availability,
// tracking, metadata, name and error subscriptions, and subscribe to battery intents and errors.
sealed class Effect : HTPrintable {

    /**
     * Equality needs both the callback id and the internal call id to match.
     */
    data class RemoveSubscribeToLocationCallback(
        val callbackId: CallbackId,
        val androidShellRemoveSubscribeToLocationCallbackInternalCallId: AndroidShellRemoveSubscribeToLocationCallbackInternalCallId
    ) : Effect()

    /**
     * Completion variants hold only the external call id, so two completions with the same id are
     * equal values.
     */
    data class SetIsAvailableCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    data class SetIsTrackingCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    data class SetMetadataCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    data class SetNameCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    data class SubscribeToBatteryIntents(
        val androidShellSubscribeToBatteryIntentsInternalCallId: AndroidShellSubscribeToBatteryIntentsInternalCallId
    ) : Effect()

    data class SubscribeToErrorsCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    /**
     * Carries the callback id, its execution thread and an error set together; as a data class,
     * two values are equal only when all four fields match.
     */
    data class SubscribeToErrorsValue(
        val callbackId: CallbackId,
        val androidShellSubscribeToErrorsValueInternalCallId: AndroidShellSubscribeToErrorsValueInternalCallId,
        val callbackExecutionThread: CallbackExecutionThread,
        val hTSetDraneTecError: HTSet<DraneTecError>
    ) : Effect()

}
