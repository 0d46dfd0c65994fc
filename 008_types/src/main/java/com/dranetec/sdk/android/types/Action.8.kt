package com.dranetec.sdk.android.types

import java.util.UUID

// Requests for metadata, name and orders carry an external call id; the completed
// actions for power manager status, pre-Rust SDK state and push token carry an
// internal call id together with their result.
sealed class Action : HTPrintable {
    data class GetMetadata(val externalCallId: ExternalCallId) : Action()

    data class GetName(val externalCallId: ExternalCallId) : Action()

    data class GetOrders(val externalCallId: ExternalCallId) : Action()

    /**
     * A failure arrives inside this action as an AndroidError result instead of as a separate
     * action, so handlers must cover both result branches.
     */
    data class GetPowerManagerStatusCompleted(
        val androidShellGetPowerManagerStatusInternalCallId:
            AndroidShellGetPowerManagerStatusInternalCallId,
        val hTResultAndroidPowerManagerStatusAndroidError:
            HTResult<AndroidPowerManagerStatus, AndroidError>
    ) : Action()

    /**
     * Has no error branch, so this completion always supplies a state.
     */
    data class GetPreRustSdkStateCompleted(
        val androidShellGetPreRustSdkStateInternalCallId:
            AndroidShellGetPreRustSdkStateInternalCallId,
        val preRustSdkState: PreRustSdkState
    ) : Action()

    /**
     * An absent token is expressed through HTOptional inside the PluginResponse.
     */
    data class GetPushTokenCompleted(
        val androidShellGetPushTokenInternalCallId: AndroidShellGetPushTokenInternalCallId,
        val pluginResponseHTOptionalHTString: PluginResponse<HTOptional<HTString>>
    ) : Action()

}
