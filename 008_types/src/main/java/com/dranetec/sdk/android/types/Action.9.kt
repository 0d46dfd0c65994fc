/*
 * Declares the closed set of action messages, each an immutable data class holding call
 * identifiers and, for most completions, an HTResult of a value or an AndroidError.
 */
package com.dranetec.sdk.android.types

/**
 * Because the class is sealed, subclasses are limited to this package and module, so a when over
 * Action can be exhaustive without an else branch.
 */
sealed class Action : HTPrintable {

    data class GetResourceDrawableCompleted(
        val androidShellGetResourceDrawableInternalCallId: AndroidShellGetResourceDrawableInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : Action()

    data class GetResourceStringCompleted(
        val androidShellGetResourceStringInternalCallId: AndroidShellGetResourceStringInternalCallId,
        val hTResultHTStringAndroidError: HTResult<HTString, AndroidError>
    ) : Action()

    data class GetSystemFeaturesCompleted(
        val androidShellGetSystemFeaturesInternalCallId: AndroidShellGetSystemFeaturesInternalCallId,
        val hTResultHTListFeatureInfoAndroidError: HTResult<HTList<FeatureInfo>, AndroidError>
    ) : Action()

    data class GetWorkerHandle(val externalCallId: ExternalCallId) : Action()

    data class InitFinished(val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>) : Action()

    data class Locate(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    /**
     * Unlike the other completion actions, this one carries only its internal call id and no
     * HTResult.
     */
    data class LocateValueCompleted(val androidShellLocateValueInternalCallId: AndroidShellLocateValueInternalCallId) : Action()


}
