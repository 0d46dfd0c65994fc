package com.dranetec.sdk.android.types

/**
 * Sealed, so a `when` over Effect can be exhaustive; adding a subclass breaks such matches until
 * they handle it.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
sealed class Effect : HTPrintable {

    /**
     * Data classes compare by every field, including the call id.
     */
    data class CreateNotificationChannel(val androidShellCreateNotificationChannelInternalCallId: AndroidShellCreateNotificationChannelInternalCallId, val notificationChannelInfo: NotificationChannelInfo) : Effect()

    data class CheckGPSProviderAvailability(val checkGpsProviderAvailabilityInternalCallId: CheckGpsProviderAvailabilityInternalCallId) : Effect()

    data class CheckSelfPermission(val checkSelfPermissionInternalCallId: CheckSelfPermissionInternalCallId, val hTString: HTString) : Effect()

    data class GetAppData(val androidShellGetAppDataInternalCallId: AndroidShellGetAppDataInternalCallId) : Effect()

    data class GetApplicationExitInfo(val getApplicationExitInfoInternalCallId: GetApplicationExitInfoInternalCallId) : Effect()

    data class GetBatteryStatus(val androidShellGetBatteryStatusInternalCallId: AndroidShellGetBatteryStatusInternalCallId) : Effect()

    /**
     * Completed effects are keyed by ExternalCallId, not an internal call id, and carry a result
     * value.
     */
    data class GetDeviceIDCompleted(val externalCallId: ExternalCallId, val deviceIdString: DeviceIdString) : Effect()

    data class GetErrorsCompleted(val externalCallId: ExternalCallId, val hTSetDraneTecError: HTSet<DraneTecError>) : Effect()

}
