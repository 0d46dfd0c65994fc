/*
 * Effects form a closed set of cases, so a when over Effect can be exhaustive. Five cases pair an
 * ExternalCallId with a result value, tying each answer to the call that asked for it. The other
 * two carry only an internal call id and no payload.
 */
package com.dranetec.sdk.android.types

sealed class Effect : HTPrintable {

    data class GetDeviceIDCompleted(
            val externalCallId: ExternalCallId,
            val deviceIdString: DeviceIdString
    ) : Effect()

    data class GetDynamicPublishableKeyCompleted(
            val externalCallId: ExternalCallId,
            val hTString: HTString
    ) : Effect()

    data class GetErrorsCompleted(
            val externalCallId: ExternalCallId,
            val hTSetDraneTecError: HTSet<DraneTecError>
    ) : Effect()

    data class GetIsAvailableCompleted(
            val externalCallId: ExternalCallId,
            val hTBoolean: HTBoolean
    ) : Effect()

    /**
     * The only completion whose payload may be a DraneTecLocationError rather than a value.
     */
    data class GetIsInsideGeofenceCompleted(
            val externalCallId: ExternalCallId,
            val hTResultHTBooleanDraneTecLocationError: HTResult<HTBoolean, DraneTecLocationError>
    ) : Effect()

    /**
     * Unlike the completions above, this case and GetBatteryStatus hold no result and no
     * ExternalCallId, only an id of their own type.
     */
    data class GetApplicationExitInfo(
            val getApplicationExitInfoInternalCallId: GetApplicationExitInfoInternalCallId
    ) : Effect()

    data class GetBatteryStatus(
            val androidShellGetBatteryStatusInternalCallId: AndroidShellGetBatteryStatusInternalCallId
    ) : Effect()

}
