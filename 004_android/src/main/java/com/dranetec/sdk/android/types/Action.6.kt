package com.dranetec.sdk.android.types

// Actions for subscribing to location values and lifecycle events and for
// removing callbacks; each one carries the call or callback ids it refers to.
sealed class Action: HTPrintable {
    /**
     * Being sealed, a when over Action can cover all six cases without an else. This one keeps
     * both ids, and equality compares the pair.
     */
    data class SubscribeToLocation(val externalCallId: ExternalCallId, val callbackId: CallbackId): Action()

    /**
     * Each completion below carries only its internal call id, with no external call or callback
     * id.
     */
    data class SubscribeToLocationValueCompleted(val androidShellSubscribeToLocationValueInternalCallId: AndroidShellSubscribeToLocationValueInternalCallId): Action()

    data class SubscribeToLifecycleEventsCompleted(val androidShellSubscribeToLifecycleInternalCallId: AndroidShellSubscribeToLifecycleInternalCallId): Action()

    data class RemoveLocateCallbackCompleted(val androidShellRemoveLocateCallbackInternalCallId: AndroidShellRemoveLocateCallbackInternalCallId): Action()

    data class RemoveSubscribeToErrorsCallbackCompleted(val androidShellRemoveSubscribeToErrorsCallbackInternalCallId: AndroidShellRemoveSubscribeToErrorsCallbackInternalCallId): Action()

    data class RemoveSubscribeToIsAvailableCallbackCompleted(val androidShellRemoveSubscribeToIsAvailableCallbackInternalCallId: AndroidShellRemoveSubscribeToIsAvailableCallbackInternalCallId): Action()

}
