package com.dranetec.sdk.android.types

/**
 * Sealed, so a `when` over Action needs no else branch; adding a subclass breaks compilation of
 * every such `when` until it handles it.
 */
sealed class Action : HTPrintable {

    /**
     * Equality compares only the wrapped call id, so two completions with the same id are equal.
     */
    data class RemoveSubscribeToLocationCallbackCompleted(val androidShellRemoveSubscribeToLocationCallbackInternalCallId: AndroidShellRemoveSubscribeToLocationCallbackInternalCallId) : Action()

    data class RemoveSubscribeToIsTrackingCallbackCompleted(val androidShellRemoveSubscribeToIsTrackingCallbackInternalCallId: AndroidShellRemoveSubscribeToIsTrackingCallbackInternalCallId) : Action()

    data class UpdateGPSProviderAvailability(val hTBoolean: HTBoolean) : Action()

    data class UnsubscribeFromLifecycleEventsCompleted(val androidShellUnsubscribeFromLifecycleInternalCallId: AndroidShellUnsubscribeFromLifecycleInternalCallId) : Action()
    data class UnsubscribeFromBatteryIntentsCompleted(val androidShellUnsubscribeFromBatteryIntentsInternalCallId: AndroidShellUnsubscribeFromBatteryIntentsInternalCallId) : Action()
    data class UnsubscribeFromGPSProviderAvailabilityCompleted(val androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId: AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId) : Action()
}
