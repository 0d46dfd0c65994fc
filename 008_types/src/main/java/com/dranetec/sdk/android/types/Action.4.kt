/*
 * Models actions as data classes under one sealed base, so a `when` over Action can be checked for
 * exhaustiveness; variants hold only identifiers and payloads.
 */
package com.dranetec.sdk.android.types

sealed class Action : HTPrintable {

    /**
     * Carries the outcome of an availability check, either an HTBoolean or an AndroidError, keyed
     * by the internal call id it answers.
     */
    data class CheckGPSProviderAvailabilityCompleted(
        val checkGpsProviderAvailabilityInternalCallId: CheckGpsProviderAvailabilityInternalCallId,
        val hTResultHTBooleanAndroidError: HTResult<HTBoolean, AndroidError>,
    ) : Action()

    data class CancelOrder(
        val externalCallId: ExternalCallId,
        val hTString: HTString,
    ) : Action()

    /**
     * Each cancel-subscription variant pairs the request's external call id with the CallbackId of
     * the subscription to end.
     */
    data class CancelSubscriptionToErrors(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId,
    ) : Action()

    data class CancelSubscriptionToIsAvailable(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId,
    ) : Action()

    data class CancelSubscriptionToIsTracking(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId,
    ) : Action()

    data class CancelSubscriptionToLocation(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId,
    ) : Action()

    data class CancelSubscriptionToOrders(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId,
    ) : Action()

}
