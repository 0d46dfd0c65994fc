package com.dranetec.sdk.android.types

// Nested action variants that carry call identifiers and results.
sealed class Action : HTPrintable {

    data class Locate(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    /**
     * Only the call id is carried here. Unlike the other completion variants, no result value
     * comes with it.
     */
    data class LocateValueCompleted(
        val androidShellLocateValueInternalCallId: AndroidShellLocateValueInternalCallId
    ) : Action()

    data class InitFinished(
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : Action()

    data class GetPowerManagerStatusCompleted(
        val androidShellGetPowerManagerStatusInternalCallId: AndroidShellGetPowerManagerStatusInternalCallId,
        val hTResultAndroidPowerManagerStatusAndroidError: HTResult<AndroidPowerManagerStatus, AndroidError>
    ) : Action()

    /**
     * The outcome is a PluginResponse rather than an HTResult with AndroidError, so it has a
     * different shape from the sibling completions.
     */
    data class GetPushTokenCompleted(
        val androidShellGetPushTokenInternalCallId: AndroidShellGetPushTokenInternalCallId,
        val pluginResponseHTOptionalHTString: PluginResponse<HTOptional<HTString>>
    ) : Action()

    data class GetSystemFeaturesCompleted(
        val androidShellGetSystemFeaturesInternalCallId: AndroidShellGetSystemFeaturesInternalCallId,
        val hTResultHTListFeatureInfoAndroidError: HTResult<HTList<FeatureInfo>, AndroidError>
    ) : Action()

}
