/*
 * Closed set of effect values, each a data class holding the identifiers and payload for one
 * request or completion, so a `when` over Effect can be exhaustive without an else branch.
 */
package com.dranetec.sdk.android.types

sealed class Effect : HTPrintable {
    data class GetSystemFeatures(
        val androidShellGetSystemFeaturesInternalCallId: AndroidShellGetSystemFeaturesInternalCallId
    ) : Effect()

    data class GetResourceString(
        val androidShellGetResourceStringInternalCallId: AndroidShellGetResourceStringInternalCallId,
        val hTInt: HTInt
    ) : Effect()

    data class GetWorkerHandleCompleted(
        val externalCallId: ExternalCallId,
        val hTString: HTString
    ) : Effect()

    /**
     * Pairs a CallbackId with an internal call id, and also carries the thread for the callback
     * and the result value.
     */
    data class LocateValue(
        val callbackId: CallbackId,
        val androidShellLocateValueInternalCallId: AndroidShellLocateValueInternalCallId,
        val callbackExecutionThread: CallbackExecutionThread,
        val hTResultDraneTecLocationHTSetDraneTecError: HTResult<DraneTecLocation, HTSet<DraneTecError>>
    ) : Effect()

    data class LocateCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    /**
     * Carries the same CallbackId type that LocateValue uses.
     */
    data class RemoveLocateCallback(
        val callbackId: CallbackId,
        val androidShellRemoveLocateCallbackInternalCallId: AndroidShellRemoveLocateCallbackInternalCallId
    ) : Effect()

    /**
     * Wraps a LocationProviderClientEffect, so handling this case needs a second dispatch on that
     * value.
     */
    data class LocationProviderClient constructor(val locationProviderClientEffect: LocationProviderClientEffect) :
        Effect()

}
