/*
 * Defines a closed set of action values, each an immutable data class that pairs a call identifier
 * with the data it carries. Variants ending in Completed hold an internal call id alongside a
 * result, while the others hold an external call id or wrap a nested action. Because the class is
 * sealed, a `when` over Action can be exhaustive.
 */
package com.dranetec.sdk.android.types

sealed class Action: HTPrintable {

    /**
     * Pairs an external call id with a single string payload.
     */
    data class CompleteOrder(
        val externalCallId: ExternalCallId,
        val hTString: HTString,
    ) : Action()

    /**
     * Pairs the internal call id with one integer value.
     */
    data class CheckSelfPermissionCompleted(
        val checkSelfPermissionInternalCallId: CheckSelfPermissionInternalCallId,
        val hTInt: HTInt,
    ) : Action()

    /**
     * @param hTResultHTUnitAndroidError a result of creating the notification channel,
     * may contain [HTUnit] or [AndroidError]
     */
    data class CreateNotificationChannelCompleted(
        val androidShellCreateNotificationChannelInternalCallId: AndroidShellCreateNotificationChannelInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>,
    ) : Action()

    data class GetAppDataCompleted(
        val androidShellGetAppDataInternalCallId: AndroidShellGetAppDataInternalCallId,
        val hTResultAndroidAppDataAndroidError: HTResult<AndroidAppData, AndroidError>,
    ) : Action()

    /**
     * Carries only the external call id, with no payload.
     */
    data class GetAllowMockLocation(
        val externalCallId: ExternalCallId,
    ) : Action()

    /**
     * The optional may be empty, so handlers must cope with an absent exit info.
     */
    data class GetApplicationExitInfoCompleted(
        val getApplicationExitInfoInternalCallId: GetApplicationExitInfoInternalCallId,
        val hTOptionalApplicationExitInfo: HTOptional<ApplicationExitInfo>,
    ) : Action()

    /**
     * Wraps a ForegroundServiceAction so that it travels through the same sealed hierarchy as the
     * other actions.
     */
    data class ForegroundService(val foregroundServiceAction: ForegroundServiceAction) : Action()

}
