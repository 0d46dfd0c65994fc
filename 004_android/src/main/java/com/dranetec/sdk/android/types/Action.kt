package com.dranetec.sdk.android.types

// Variants of Action carrying the results of permission, GPS provider, notification channel,
// app data and application exit info calls, plus foreground service actions.
sealed class Action : HTPrintable {

    /**
     * Each Completed variant pairs a call id with its outcome, so a result can be matched to the
     * call that produced it. This one carries a bare HTInt with no AndroidError branch, unlike the
     * HTResult variants.
     */
    data class CheckSelfPermissionCompleted(
        val checkSelfPermissionInternalCallId: CheckSelfPermissionInternalCallId,
        val hTInt: HTInt
    ) : Action()

    data class CheckGPSProviderAvailabilityCompleted(
        val checkGpsProviderAvailabilityInternalCallId: CheckGpsProviderAvailabilityInternalCallId,
        val hTResultHTBooleanAndroidError: HTResult<HTBoolean, AndroidError>
    ) : Action()

    data class CreateNotificationChannelCompleted(
        val androidShellCreateNotificationChannelInternalCallId: AndroidShellCreateNotificationChannelInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : Action()

    data class GetAppDataCompleted(
        val androidShellGetAppDataInternalCallId: AndroidShellGetAppDataInternalCallId,
        val hTResultAndroidAppDataAndroidError: HTResult<AndroidAppData, AndroidError>
    ) : Action()

    /**
     * The outcome is an HTOptional with no error type, so an empty value is the only non-success
     * case.
     */
    data class GetApplicationExitInfoCompleted(
        val getApplicationExitInfoInternalCallId: GetApplicationExitInfoInternalCallId,
        val hTOptionalApplicationExitInfo: HTOptional<ApplicationExitInfo>
    ) : Action()

    /**
     * Wraps a ForegroundServiceAction rather than a call outcome, and has no call id.
     */
    data class ForegroundService(val foregroundServiceAction: ForegroundServiceAction) : Action()
}
