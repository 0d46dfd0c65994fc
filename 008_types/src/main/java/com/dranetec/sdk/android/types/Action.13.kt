/*
 * Defines a closed set of action values as subclasses of a sealed class that also implements
 * HTPrintable, so a `when` over Action can cover every case without an else branch; data classes
 * add field-based equality and copy.
 */
package com.dranetec.sdk.android.types

// Subscription action types. Each one is a data class that carries the call identifiers or results
// for one kind of subscription.
sealed class Action : HTPrintable {

    /**
     * The only variant here that carries a result, holding either HTUnit or an AndroidError.
     */
    data class SubscribeToActivityCompleted(
        val androidShellSubscribeToActivityInternalCallId: AndroidShellSubscribeToActivityInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>,
    ) : Action()

    /**
     * Holds only the internal call id and no result.
     */
    data class SubscribeToBatteryIntentsCompleted(
        val androidShellSubscribeToBatteryIntentsInternalCallId: AndroidShellSubscribeToBatteryIntentsInternalCallId,
    ) : Action()

    /**
     * Pairs an external call id with a callback id, the same shape as SubscribeToIsAvailable and
     * SubscribeToIsTracking.
     */
    data class SubscribeToErrors(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId,
    ) : Action()

    data class SubscribeToErrorsValueCompleted(
        val androidShellSubscribeToErrorsValueInternalCallId: AndroidShellSubscribeToErrorsValueInternalCallId,
    ) : Action()

    data class SubscribeToIsAvailable(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId,
    ) : Action()

    data class SubscribeToIsAvailableValueCompleted(
        val androidShellSubscribeToIsAvailableValueInternalCallId: AndroidShellSubscribeToIsAvailableValueInternalCallId,
    ) : Action()

    /**
     * Has no matching Completed variant among these subclasses.
     */
    data class SubscribeToIsTracking(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId,
    ) : Action()

}
