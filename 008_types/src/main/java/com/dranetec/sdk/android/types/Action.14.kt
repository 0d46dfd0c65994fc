/*
 * Models actions as a closed set of data classes: two subscribe requests keyed by external call
 * and callback ids, and four completions keyed by internal call ids.
 */
package com.dranetec.sdk.android.types

/**
 * Sealed, so a when over Action can be exhaustive; adding a variant makes each such expression
 * without an else branch fail to compile.
 */
sealed class Action : HTPrintable {

    data class SubscribeToLocation(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId,
    ) : Action()

    data class SubscribeToOrders(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId,
    ) : Action()

    data class SubscribeToIsTrackingValueCompleted(
        val androidShellSubscribeToIsTrackingValueInternalCallId: AndroidShellSubscribeToIsTrackingValueInternalCallId,
    ) : Action()

    data class SubscribeToLocationValueCompleted(
        val androidShellSubscribeToLocationValueInternalCallId: AndroidShellSubscribeToLocationValueInternalCallId,
    ) : Action()

    data class SubscribeToOrdersValueCompleted(
        val androidShellSubscribeToOrdersValueInternalCallId: AndroidShellSubscribeToOrdersValueInternalCallId,
    ) : Action()

    /**
     * Only this completion carries an outcome, success as HTUnit or failure as AndroidError.
     */
    data class SubscribeToLifecycleEventsCompleted(
        val androidShellSubscribeToLifecycleInternalCallId: AndroidShellSubscribeToLifecycleInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>,
    ) : Action()
}
