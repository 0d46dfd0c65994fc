package com.dranetec.sdk.android.types

/**
 * Sealed, so every `when` over Effect must cover all the subtypes declared here, and adding a
 * subtype breaks those matches until they handle it.
 */
sealed class Effect : HTPrintable {

    /**
     * The constructors are internal, so code outside this module can read these effects but cannot
     * create them.
     */
    data class SubscribeToGPSProviderAvailability internal constructor(

        val androidShellSubscribeToGpsProviderAvailabilityInternalCallId: AndroidShellSubscribeToGpsProviderAvailabilityInternalCallId

    ) : Effect()

    data class SubscribeToIsAvailableCompleted internal constructor(

        val externalCallId: ExternalCallId

    ) : Effect()

    data class SubscribeToIsAvailableValue internal constructor(

        val callbackId: CallbackId,

        val androidShellSubscribeToIsAvailableValueInternalCallId: AndroidShellSubscribeToIsAvailableValueInternalCallId,

        val callbackExecutionThread: CallbackExecutionThread,

        val hTBoolean: HTBoolean

    ) : Effect()

    data class SubscribeToIsTrackingCompleted internal constructor(

        val externalCallId: ExternalCallId

    ) : Effect()

    data class SubscribeToIsTrackingValue internal constructor(

        val callbackId: CallbackId,

        val androidShellSubscribeToIsTrackingValueInternalCallId: AndroidShellSubscribeToIsTrackingValueInternalCallId,

        val callbackExecutionThread: CallbackExecutionThread,

        val hTBoolean: HTBoolean

    ) : Effect()

    data class SubscribeToLifecycleEvents internal constructor(

        val androidShellSubscribeToLifecycleInternalCallId: AndroidShellSubscribeToLifecycleInternalCallId

    ) : Effect()
}
