/*
 * Models effects as a sealed hierarchy of immutable data classes, so a `when` over Effect must
 * cover every variant; internal constructors keep creation inside this module while any caller may
 * read the fields.
 */
package com.dranetec.sdk.android.types

// Effects that report a completed external call or request a subscription.
sealed class Effect : HTPrintable {

    data class SubscribeToBatteryIntents internal constructor(
        val androidShellSubscribeToBatteryIntentsInternalCallId: AndroidShellSubscribeToBatteryIntentsInternalCallId
    ) : Effect()

    /**
     * Unlike the battery subscription, this one also carries the update period alongside its call
     * id.
     */
    data class SubscribeToActivity internal constructor(
        val updatePeriodMillis: UpdatePeriodMillis,
        val androidShellSubscribeToActivityInternalCallId: AndroidShellSubscribeToActivityInternalCallId
    ) : Effect()

    /**
     * Each completion variant carries only an ExternalCallId; data-class equality means two
     * completions of one kind with the same id compare equal.
     */
    data class SubscribeToErrorsCompleted internal constructor(
        val externalCallId: ExternalCallId
    ) : Effect()

    data class SetDynamicPublishableKeyCompleted internal constructor(
        val externalCallId: ExternalCallId
    ) : Effect()

    data class SetNameCompleted internal constructor(
        val externalCallId: ExternalCallId
    ) : Effect()

    data class SetMetadataCompleted internal constructor(
        val externalCallId: ExternalCallId
    ) : Effect()

    data class SetWorkerHandleCompleted internal constructor(
        val externalCallId: ExternalCallId
    ) : Effect()

    data class SetAllowMockLocationCompleted internal constructor(
        val externalCallId: ExternalCallId
    ) : Effect()

    data class SetIsAvailableCompleted internal constructor(
        val externalCallId: ExternalCallId
    ) : Effect()

    data class SetIsTrackingCompleted internal constructor(
        val externalCallId: ExternalCallId
    ) : Effect()

}
