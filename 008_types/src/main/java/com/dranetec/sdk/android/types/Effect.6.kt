/*
 * Defines the variants of the sealed Effect type as immutable data classes, each pairing a call
 * identifier with one payload value. Since Effect is sealed, a when over it can name every variant
 * without an else branch.
 */
package com.dranetec.sdk.android.types

// Nested result classes for tracking state, location and manifest metadata lookups.
sealed class Effect : HTPrintable {
    /**
     * Equality and hashing cover both the ExternalCallId and the HTBoolean, so results for
     * different calls never compare equal.
     */
    data class GetIsTrackingCompleted(
        val externalCallId: ExternalCallId,
        val hTBoolean: HTBoolean
    ) : Effect()
    
    /**
     * The HTResult holds either the location or a DraneTecLocationError.
     */
    data class GetLocationCompleted(
        val externalCallId: ExternalCallId,
        val hTResultDraneTecLocationDraneTecLocationError: HTResult<DraneTecLocation, DraneTecLocationError>
    ) : Effect()
    
    /**
     * The four manifest metadata variants share one shape: a call id whose type differs per value
     * kind, plus an HTString.
     */
    data class GetManifestMetadataValueBoolean(
        val androidShellGetManifestMetadataValueBooleanInternalCallId: AndroidShellGetManifestMetadataValueBooleanInternalCallId,
        val hTString: HTString
    ) : Effect()
    
    data class GetManifestMetadataValueFloat(
        val androidShellGetManifestMetadataValueFloatInternalCallId: AndroidShellGetManifestMetadataValueFloatInternalCallId,
        val hTString: HTString
    ) : Effect()
    
    data class GetManifestMetadataValueInt(
        val androidShellGetManifestMetadataValueIntInternalCallId: AndroidShellGetManifestMetadataValueIntInternalCallId,
        val hTString: HTString
    ) : Effect()
    
    data class GetManifestMetadataValueString(
        val androidShellGetManifestMetadataValueStringInternalCallId: AndroidShellGetManifestMetadataValueStringInternalCallId,
        val hTString: HTString
    ) : Effect()
    
}
