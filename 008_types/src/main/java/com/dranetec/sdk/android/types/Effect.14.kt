/*
 * Models a closed set of effects as values. Because Effect is sealed, a when over it can cover
 * these five variants without an else branch. Each data class variant compares and hashes by the
 * one id it holds.
 */
package com.dranetec.sdk.android.types

// Unsubscribe effect variants, each wrapping one internal call id, and the nested Parser object.
sealed class Effect : HTPrintable {

    /**
     * Declares no members of its own, so parsing behaves as the Parser interface defines it for
     * Effect.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<Effect>

    /**
     * Adding a variant makes every exhaustive when over Effect fail to compile until it handles
     * the new case.
     */
    data class UnsubscribeFromBatteryIntents(
        val androidShellUnsubscribeFromBatteryIntentsInternalCallId: AndroidShellUnsubscribeFromBatteryIntentsInternalCallId
    ) : Effect()

    data class UnsubscribeFromSteps(
        val androidShellUnsubscribeFromStepsInternalCallId: AndroidShellUnsubscribeFromStepsInternalCallId
    ) : Effect()

    data class UnsubscribeFromScreenStatusIntents(
        val androidShellUnsubscribeFromScreenStatusIntentsInternalCallId: AndroidShellUnsubscribeFromScreenStatusIntentsInternalCallId
    ) : Effect()

    data class UnsubscribeFromGPSProviderAvailability(
        val androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId: AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId
    ) : Effect()

    data class UnsubscribeFromLifecycleEvents(
        val androidShellUnsubscribeFromLifecycleInternalCallId: AndroidShellUnsubscribeFromLifecycleInternalCallId
    ) : Effect()

}
