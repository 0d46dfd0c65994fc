package com.dranetec.sdk.android.types

// Effects that carry the completed results of availability, tracking, location and
// manifest metadata queries.
sealed class Effect: HTPrintable {
    /**
     * Each completed effect keeps the caller's ExternalCallId, so results of overlapping calls
     * stay distinguishable.
     */
    data class GetIsAvailableCompleted(
        val externalCallId: ExternalCallId,
        val hTBoolean: HTBoolean
    ): Effect()
    data class GetIsTrackingCompleted(
        val externalCallId: ExternalCallId,
        val hTBoolean: HTBoolean
    ): Effect()
    /**
     * A failed lookup arrives as a DraneTecLocationError inside the HTResult rather than as an
     * exception.
     */
    data class GetLocationCompleted(
        val externalCallId: ExternalCallId,
        val hTResultDraneTecLocationDraneTecLocationError: HTResult<DraneTecLocation, DraneTecLocationError>
    ): Effect()
    /**
     * These carry an internal call id and a string, not a value; a separate id type per Boolean,
     * Float and Int keeps each kind apart.
     */
    data class GetManifestMetadataValueBoolean(
        val androidShellGetManifestMetadataValueBooleanInternalCallId: AndroidShellGetManifestMetadataValueBooleanInternalCallId,
        val hTString: HTString
    ): Effect()
    data class GetManifestMetadataValueFloat(
        val androidShellGetManifestMetadataValueFloatInternalCallId: AndroidShellGetManifestMetadataValueFloatInternalCallId,
        val hTString: HTString
    ): Effect()
    data class GetManifestMetadataValueInt(
        val androidShellGetManifestMetadataValueIntInternalCallId: AndroidShellGetManifestMetadataValueIntInternalCallId,
        val hTString: HTString
    ): Effect()
}
