package com.dranetec.sdk.android.types

// This file holds one section of the sealed Effect hierarchy: the nested effect variants that
// subscribe to orders, screen status intents, steps, order tracking completion, and activity
// unsubscription, each carrying its own call identifiers and payload.
sealed class Effect : HTPrintable {
    /**
     * As a data class, two values are equal only when all four fields match, including the whole
     * order list.
     */
    data class SubscribeToOrdersValue(
        val callbackId: CallbackId,
        val androidShellSubscribeToOrdersValueInternalCallId: AndroidShellSubscribeToOrdersValueInternalCallId,
        val callbackExecutionThread: CallbackExecutionThread,
        val hTListDraneTecOrder: HTList<DraneTecOrder>
    ) : Effect()
    data class SubscribeToScreenStatusIntents(
        val androidShellSubscribeToScreenStatusIntentsInternalCallId: AndroidShellSubscribeToScreenStatusIntentsInternalCallId
    ) : Effect()
    /**
     * The period has its own type, so a bare number in another unit cannot be passed.
     */
    data class SubscribeToSteps(
        val sensorUpdatePeriodMicroseconds: SensorUpdatePeriodMicroseconds,
        val androidShellSubscribeToStepsInternalCallId: AndroidShellSubscribeToStepsInternalCallId
    ) : Effect()
    /**
     * The externalCallId lets the HTResult be matched to the call it completes.
     */
    data class TrackOrderCompleted(
        val externalCallId: ExternalCallId,
        val hTResultHTListDraneTecOrderHTString: HTResult<HTList<DraneTecOrder>, HTString>
    ) : Effect()
    data class UnsubscribeFromActivity(
        val androidShellUnsubscribeFromActivityInternalCallId: AndroidShellUnsubscribeFromActivityInternalCallId
    ) : Effect()
}
