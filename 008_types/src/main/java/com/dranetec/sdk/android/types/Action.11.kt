/*
 * Defines a closed set of action values, one wrapping an error and five each wrapping a distinct
 * id type.
 */
package com.dranetec.sdk.android.types

/**
 * Being sealed, all subclasses are declared here, so a when over Action can be exhaustive without
 * an else branch.
 */
sealed class Action : HTPrintable {

    /**
     * As a data class, its equality and hashCode come from the wrapped error alone.
     */
    data class SendErrorAction(val androidError: AndroidError): Action()

    /**
     * Each of these five actions takes its own id type, so ids cannot be passed to the wrong
     * action.
     */
    data class RemoveSubscribeToOrdersCallbackCompleted(val androidShellRemoveSubscribeToOrdersCallbackInternalCallId: AndroidShellRemoveSubscribeToOrdersCallbackInternalCallId) : Action()

    data class RemoveSubscribeToLocationCallbackCompleted(val androidShellRemoveSubscribeToLocationCallbackInternalCallId: AndroidShellRemoveSubscribeToLocationCallbackInternalCallId) : Action()

    data class RemoveSubscribeToErrorsCallbackCompleted(val androidShellRemoveSubscribeToErrorsCallbackInternalCallId: AndroidShellRemoveSubscribeToErrorsCallbackInternalCallId) : Action()

    data class RemoveSubscribeToIsTrackingCallbackCompleted(val androidShellRemoveSubscribeToIsTrackingCallbackInternalCallId: AndroidShellRemoveSubscribeToIsTrackingCallbackInternalCallId) : Action()

    data class RemoveSubscribeToIsAvailableCallbackCompleted(val androidShellRemoveSubscribeToIsAvailableCallbackInternalCallId: AndroidShellRemoveSubscribeToIsAvailableCallbackInternalCallId) : Action()

}
