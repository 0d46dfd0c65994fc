/*
 * Defines four Action variants for finished manifest metadata reads, one for each value type. Each
 * variant pairs a call id whose type is specific to that value type with an HTResult that holds
 * either a typed GetManifestMetadataValueResponse or an AndroidError.
 */
package com.dranetec.sdk.android.types

// The sealed class Action holds, among others, its nested completed-result types for
// reading manifest metadata values as boolean, float, int and string.
sealed class Action: HTPrintable {
    /**
     * Equality, hashCode and copy come from both the id and the result, so two completions with
     * equal results but different ids are unequal.
     */
    data class GetManifestMetadataValueBooleanCompleted(
        val androidShellGetManifestMetadataValueBooleanInternalCallId:
            AndroidShellGetManifestMetadataValueBooleanInternalCallId,
        val hTResultGetManifestMetadataValueResponseHTBooleanAndroidError:
            HTResult<GetManifestMetadataValueResponse<HTBoolean>, AndroidError>,
    ): Action()

    /**
     * Each variant has its own id type, so ids of different kinds cannot be swapped at compile
     * time.
     */
    data class GetManifestMetadataValueFloatCompleted(
        val androidShellGetManifestMetadataValueFloatInternalCallId:
            AndroidShellGetManifestMetadataValueFloatInternalCallId,
        val hTResultGetManifestMetadataValueResponseHTFloatAndroidError:
            HTResult<GetManifestMetadataValueResponse<HTFloat>, AndroidError>,
    ): Action()

    /**
     * The int variant carries the response typed as HTInt.
     */
    data class GetManifestMetadataValueIntCompleted(
        val androidShellGetManifestMetadataValueIntInternalCallId:
            AndroidShellGetManifestMetadataValueIntInternalCallId,
        val hTResultGetManifestMetadataValueResponseHTIntAndroidError:
            HTResult<GetManifestMetadataValueResponse<HTInt>, AndroidError>,
    ): Action()

    /**
     * The string variant carries the response typed as HTString.
     */
    data class GetManifestMetadataValueStringCompleted(
        val androidShellGetManifestMetadataValueStringInternalCallId:
            AndroidShellGetManifestMetadataValueStringInternalCallId,
        val hTResultGetManifestMetadataValueResponseHTStringAndroidError:
            HTResult<GetManifestMetadataValueResponse<HTString>, AndroidError>,
    ): Action()
}
