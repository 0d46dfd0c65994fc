package com.dranetec.sdk.android.types

/**
 * Sealed, so an exhaustive when over Action stops compiling if a case is added without a branch.
 */
sealed class Action : HTPrintable {

    /**
     * Each completion carries its internal call id beside the result, so the result can be matched
     * to its call.
     */
    data class GetManifestMetadataValueStringCompleted(
        val androidShellGetManifestMetadataValueStringInternalCallId: AndroidShellGetManifestMetadataValueStringInternalCallId,
        val hTResultGetManifestMetadataValueResponseHTStringAndroidError: HTResult<GetManifestMetadataValueResponse<HTString>, AndroidError>
    ) : Action()

    data class GetManifestMetadataValueIntCompleted(
        val androidShellGetManifestMetadataValueIntInternalCallId: AndroidShellGetManifestMetadataValueIntInternalCallId,
        val hTResultGetManifestMetadataValueResponseHTIntAndroidError: HTResult<GetManifestMetadataValueResponse<HTInt>, AndroidError>
    ) : Action()

    data class GetManifestMetadataValueFloatCompleted(
        val androidShellGetManifestMetadataValueFloatInternalCallId: AndroidShellGetManifestMetadataValueFloatInternalCallId,
        val hTResultGetManifestMetadataValueResponseHTFloatAndroidError: HTResult<GetManifestMetadataValueResponse<HTFloat>, AndroidError>
    ) : Action()

    /**
     * Keyed by an external call id, unlike the completions above.
     */
    data class GetMetadata(val externalCallId: ExternalCallId) : Action()

    data class GetName(val externalCallId: ExternalCallId) : Action()

}
