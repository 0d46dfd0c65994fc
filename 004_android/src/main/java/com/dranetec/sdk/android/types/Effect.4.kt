package com.dranetec.sdk.android.types

/**
 * Sealed, so each exhaustive `when` over Effect must list every subclass, and adding one forces
 * those `when`s to handle it.
 */
sealed class Effect : HTPrintable {
    /**
     * The Completed effects carry an ExternalCallId. The shell-call effects below carry their own
     * per-call internal id type instead.
     */
    data class LocateCompleted(
      val externalCallId: ExternalCallId
    ) : Effect()

    data class GetNameCompleted(
      val externalCallId: ExternalCallId,
      val hTString: HTString
    ) : Effect()

    data class GetMetadataCompleted(
      val externalCallId: ExternalCallId,
      val hTMapHTStringHTJson: HTMap<HTString, HTJson>
    ) : Effect()

    data class GetManifestMetadataValueString(
      val androidShellGetManifestMetadataValueStringInternalCallId: AndroidShellGetManifestMetadataValueStringInternalCallId,
      val hTString: HTString
    ) : Effect()

    data class GetPushToken(
      val androidShellGetPushTokenInternalCallId: AndroidShellGetPushTokenInternalCallId,
      val pluginRequestHTUnit: PluginRequest<HTUnit>
    ) : Effect()

    data class GetPowerManagerStatus(
      val androidShellGetPowerManagerStatusInternalCallId: AndroidShellGetPowerManagerStatusInternalCallId
    ) : Effect()

    data class GetSystemFeatures(
      val androidShellGetSystemFeaturesInternalCallId: AndroidShellGetSystemFeaturesInternalCallId
    ) : Effect()

    data class LocationProviderClient(
      val locationProviderClientEffect: LocationProviderClientEffect
    ) : Effect()
}
