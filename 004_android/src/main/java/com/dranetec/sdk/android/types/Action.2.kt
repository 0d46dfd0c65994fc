package com.dranetec.sdk.android.types

// Action variants: each one carries the id of the call it belongs to and,
// for the completed variants, the result of that call.
sealed class Action : HTPrintable {
    /**
     * Completion of an internal battery call; its internal call id ties this result, success or
     * AndroidError, to the call that produced it.
     */
    data class GetBatteryStatusCompleted(
            val androidShellGetBatteryStatusInternalCallId: AndroidShellGetBatteryStatusInternalCallId,
            val hTResultHTOptionalBatteryStatusAndroidError: HTResult<HTOptional<BatteryStatus>, AndroidError>
    ) : Action()

    /**
     * Request variants carry only an ExternalCallId, unlike completions, which use internal call
     * ids.
     */
    data class GetIsAvailable(
            val externalCallId: ExternalCallId
    ) : Action()

    data class GetIsTracking(
            val externalCallId: ExternalCallId
    ) : Action()

    data class GetLocation(
            val externalCallId: ExternalCallId
    ) : Action()

    data class GetDeviceID(
            val externalCallId: ExternalCallId
    ) : Action()

    data class GetErrors(
            val externalCallId: ExternalCallId
    ) : Action()

    /**
     * Success wraps the whole response, not a bare HTBoolean.
     */
    data class GetManifestMetadataValueBooleanCompleted(
            val androidShellGetManifestMetadataValueBooleanInternalCallId: AndroidShellGetManifestMetadataValueBooleanInternalCallId,
            val hTResultGetManifestMetadataValueResponseHTBooleanAndroidError: HTResult<GetManifestMetadataValueResponse<HTBoolean>, AndroidError>
    ) : Action()
}
