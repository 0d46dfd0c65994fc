/*
 * Each Action subclass holds the call id of the operation it reports, and some also hold that
 * operation's result or error. Because the class is sealed, a `when` on Action with no else branch
 * must name every subclass.
 */
package com.dranetec.sdk.android.types

// Sealed class of actions, including the nested action types for completed screen status,
// steps, activity and battery subscriptions, and for order tracking.
sealed class Action : HTPrintable {
    /**
     * The empty companion still lets extension functions be declared on Action.Companion.
     */
    companion object

    data class SubscribeToScreenStatusIntentsCompleted(
        val androidShellSubscribeToScreenStatusIntentsInternalCallId: AndroidShellSubscribeToScreenStatusIntentsInternalCallId
    ) : Action()

    /**
     * The success value is an optional boolean, so a call can succeed and still report no value.
     */
    data class SubscribeToStepsCompleted(
        val androidShellSubscribeToStepsInternalCallId: AndroidShellSubscribeToStepsInternalCallId,
        val hTResultHTOptionalHTBooleanAndroidError: HTResult<HTOptional<HTBoolean>, AndroidError>
    ) : Action()

    data class UnsubscribeFromBatteryIntentsCompleted(
        val androidShellUnsubscribeFromBatteryIntentsInternalCallId: AndroidShellUnsubscribeFromBatteryIntentsInternalCallId
    ) : Action()

    data class UnsubscribeFromActivityCompleted(
        val androidShellUnsubscribeFromActivityInternalCallId: AndroidShellUnsubscribeFromActivityInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : Action()

    /**
     * This is the only action shown that is keyed by an ExternalCallId rather than an internal
     * shell call id.
     */
    data class TrackOrderAction(
        val externalCallId: ExternalCallId,
        val orderTrackMode: OrderTrackMode,
        val hTListTrackOrder: HTList<TrackOrder>
    ) : Action()
}
