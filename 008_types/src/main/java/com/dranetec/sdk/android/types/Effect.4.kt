/*
 * Defines a closed set of effect values, each a data class holding the call identifiers and
 * arguments for one effect; being sealed, a `when` over Effect can be exhaustive. Variants named
 * with Completed carry an ExternalCallId, while the check and get/create variants carry their own
 * internal call id type.
 */
package com.dranetec.sdk.android.types

// Effect variants, each a data holder for one effect's payload.
sealed class Effect : HTPrintable {

    data class CancelSubscriptionToOrdersCompleted(val externalCallId: ExternalCallId):
        Effect()

    data class CheckGPSProviderAvailability(
        val checkGpsProviderAvailabilityInternalCallId: CheckGpsProviderAvailabilityInternalCallId
    ) : Effect()

    data class CheckSelfPermission(
        val checkSelfPermissionInternalCallId: CheckSelfPermissionInternalCallId,
        val hTString: HTString
    ) : Effect()

    data class CompleteOrderCompleted(val externalCallId: ExternalCallId) : Effect()

    /**
     * Wraps a nested ForegroundServiceEffect, so its cases sit one level below this hierarchy.
     */
    data class ForegroundService(val foregroundServiceEffect: ForegroundServiceEffect) : Effect()

    data class GetAllowMockLocationCompleted(
        val externalCallId: ExternalCallId,
        val hTBoolean: HTBoolean
    ) : Effect()

    data class GetAppData(
        val androidShellGetAppDataInternalCallId: AndroidShellGetAppDataInternalCallId
    ) : Effect()

    data class CreateNotificationChannel(
        val androidShellCreateNotificationChannelInternalCallId: AndroidShellCreateNotificationChannelInternalCallId,
        val notificationChannelInfo: NotificationChannelInfo
    ) : Effect()

    /**
     * Unlike every other variant, carries no call id, only a string.
     */
    data class Crash(val hTString: HTString) : Effect()
}
