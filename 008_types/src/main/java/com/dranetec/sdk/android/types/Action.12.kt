/*
 * Defines the closed set of actions as immutable data classes, so equal payloads compare equal.
 * Seven setters each pair the caller's ExternalCallId with one typed value. Because Action is
 * sealed, a when over it can cover every case without an else branch.
 */
package com.dranetec.sdk.android.types

sealed class Action : HTPrintable {

    data class SetAllowMockLocation(
        val externalCallId : ExternalCallId,
        val hTBoolean : HTBoolean,
    ) : Action()


    data class SetDynamicPublishableKey(
        val externalCallId : ExternalCallId,
        val hTString : HTString,
    ) : Action()


    data class SetIsAvailable(
        val externalCallId : ExternalCallId,
        val hTBoolean : HTBoolean,
    ) : Action()


    data class SetIsTracking(
        val externalCallId : ExternalCallId,
        val hTBoolean : HTBoolean,
    ) : Action()


    /**
     * Unlike the other setters, the payload here is a whole map from HTString keys to HTJson
     * values.
     */
    data class SetMetadata(
        val externalCallId : ExternalCallId,
        val hTMapHTStringHTJson : HTMap<HTString, HTJson>,
    ) : Action()


    data class SetName(
        val externalCallId : ExternalCallId,
        val hTString : HTString,
    ) : Action()


    data class SetWorkerHandle(
        val externalCallId : ExternalCallId,
        val hTString : HTString,
    ) : Action()


    /**
     * Carries no ExternalCallId and no value, only an
     * AndroidShellSubscribeToGpsProviderAvailabilityInternalCallId.
     */
    data class SubscribeToGPSProviderAvailabilityCompleted(
        val androidShellSubscribeToGpsProviderAvailabilityInternalCallId : AndroidShellSubscribeToGpsProviderAvailabilityInternalCallId,
    ) : Action()


}
