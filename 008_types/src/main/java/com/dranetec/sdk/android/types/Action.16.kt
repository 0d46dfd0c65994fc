/*
 * Defines the closed set of Action messages, each a data class holding one subscribe or
 * unsubscribe call id or a GPS availability flag. The lifecycle and steps completion variants also
 * carry an HTResult typed over HTUnit and AndroidError.
 */
package com.dranetec.sdk.android.types

/**
 * Because the class is sealed, all subtypes sit inside it, so a when over Action can be exhaustive
 * without an else branch.
 */
sealed class Action : HTPrintable {
    /**
     * Data classes compare by their fields, so two actions holding equal call ids are equal.
     */
    data class SubscribeToScreenStatusIntents(val androidShellSubscribeToScreenStatusIntentsInternalCallId: AndroidShellSubscribeToScreenStatusIntentsInternalCallId) : Action()

    data class UnsubscribeFromScreenStatusIntentsCompleted(val androidShellUnsubscribeFromScreenStatusIntentsInternalCallId: AndroidShellUnsubscribeFromScreenStatusIntentsInternalCallId) : Action()

    data class UpdateGPSProviderAvailability(val hTBoolean: HTBoolean) : Action()

    data class SubscribeToGPSProviderAvailability(val androidShellSubscribeToGpsProviderAvailabilityInternalCallId: AndroidShellSubscribeToGpsProviderAvailabilityInternalCallId) : Action()

    data class UnsubscribeFromGPSProviderAvailability(val androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId: AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId) : Action()

    data class UnsubscribeFromGPSProviderAvailabilityCompleted(val androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId: AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId) : Action()

    /**
     * Unlike the bare completion variants, this one pairs the call id with its HTResult outcome.
     */
    data class UnsubscribeFromLifecycleEventsCompleted(
        val androidShellUnsubscribeFromLifecycleInternalCallId: AndroidShellUnsubscribeFromLifecycleInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : Action()

    data class UnsubscribeFromStepsCompleted(
        val androidShellUnsubscribeFromStepsInternalCallId: AndroidShellUnsubscribeFromStepsInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : Action()

    /**
     * The object declares no members of its own and takes everything from the shared Parser
     * interface, typed to Action.
     */
    object Parser: com.dranetec.sdk.android.types.Parser<Action>
}
