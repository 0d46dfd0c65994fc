/*
 * Groups five removal effects under one sealed parent, so a `when` over Effect without an else
 * must handle every case, and adding a case forces each such match to be updated.
 */
package com.dranetec.sdk.android.types

/**
 * Effects that remove subscriptions to error, availability, tracking, location and order callbacks,
 * each keyed by a callback id and an internal call id.
 */
sealed class Effect: HTPrintable {
    /**
     * Data-class equality compares both fields, so two removals of the same callbackId with
     * different internal call ids are distinct values.
     */
    data class RemoveSubscribeToErrorsCallback(
        val callbackId : CallbackId,
        val androidShellRemoveSubscribeToErrorsCallbackInternalCallId : AndroidShellRemoveSubscribeToErrorsCallbackInternalCallId,
    ) : Effect()

    /**
     * Same shape as the errors case; only the internal call id's type differs, so ids cannot be
     * swapped between subscription kinds.
     */
    data class RemoveSubscribeToIsAvailableCallback(
        val callbackId : CallbackId,
        val androidShellRemoveSubscribeToIsAvailableCallbackInternalCallId : AndroidShellRemoveSubscribeToIsAvailableCallbackInternalCallId,
    ) : Effect()

    data class RemoveSubscribeToIsTrackingCallback(
        val callbackId : CallbackId,
        val androidShellRemoveSubscribeToIsTrackingCallbackInternalCallId : AndroidShellRemoveSubscribeToIsTrackingCallbackInternalCallId,
    ) : Effect()

    data class RemoveSubscribeToLocationCallback(
        val callbackId : CallbackId,
        val androidShellRemoveSubscribeToLocationCallbackInternalCallId : AndroidShellRemoveSubscribeToLocationCallbackInternalCallId,
    ) : Effect()

    /**
     * Like its siblings, this has no behaviour of its own; it only carries the two ids.
     */
    data class RemoveSubscribeToOrdersCallback(
        val callbackId : CallbackId,
        val androidShellRemoveSubscribeToOrdersCallbackInternalCallId : AndroidShellRemoveSubscribeToOrdersCallbackInternalCallId,
    ) : Effect()

}
