/*
 * Defines a closed set of action values, each an immutable data class that compares by its fields.
 * Because Action is sealed, a when over it can cover every variant. The request actions carry an
 * ExternalCallId, while the battery completion pairs an internal call id with its result.
 */
package com.dranetec.sdk.android.types

sealed class Action : HTPrintable {
    /**
     * The result holds either an HTOptional of BatteryStatus or an AndroidError.
     */
    data class GetBatteryStatusCompleted(
            val androidShellGetBatteryStatusInternalCallId: AndroidShellGetBatteryStatusInternalCallId,
            val hTResultHTOptionalBatteryStatusAndroidError: HTResult<HTOptional<BatteryStatus>, AndroidError>
    ) : Action()

   data class GetDeviceID(
            val externalCallId: ExternalCallId
    ) : Action()

   data class GetDynamicPublishableKey(
            val externalCallId: ExternalCallId
    ) : Action()

    data class GetErrors(
            val externalCallId: ExternalCallId
    ) : Action()

    data class GetIsAvailable(
            val externalCallId: ExternalCallId
    ) : Action()

    /**
     * This is the only request that carries a value besides its call id, an HTString.
     */
    data class GetIsInsideGeofence(
            val externalCallId: ExternalCallId,
            val hTString: HTString
    ) : Action()

    data class GetIsTracking(
            val externalCallId: ExternalCallId
    ) : Action()

    data class GetLocation(
            val externalCallId: ExternalCallId
    ) : Action()

}
