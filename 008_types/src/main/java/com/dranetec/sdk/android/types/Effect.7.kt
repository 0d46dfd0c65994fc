package com.dranetec.sdk.android.types

// Effects that hand back the result of a get request. Each carries the external
// call id (or internal call id) of its request and, where there is one, the value
// it returns.
sealed class Effect() : HTPrintable {
  /**
   * Metadata maps string keys to JSON values, so each value may be any JSON type.
   */
  data class GetMetadataCompleted(
    val externalCallId: ExternalCallId,
    /**
     * Metadata
     */
    val hTMapHTStringHTJson: HTMap<HTString, HTJson>,
  ) : Effect()

  data class GetNameCompleted(
    val externalCallId: ExternalCallId,
    /**
     * Name
     */
    val hTString: HTString,
  ) : Effect()

  data class GetOrdersCompleted(
    val externalCallId: ExternalCallId,
    /**
     * Orders
     */
    val hTListDraneTecOrder: HTList<DraneTecOrder>,
  ) : Effect()

  /**
   * Event to get the power manager status.
   */
  data class GetPowerManagerStatus(
    val androidShellGetPowerManagerStatusInternalCallId: AndroidShellGetPowerManagerStatusInternalCallId,
  ) : Effect()

  /**
   * Carries only the internal call id and no value.
   */
  data class GetPreRustSdkState(
    val androidShellGetPreRustSdkStateInternalCallId: AndroidShellGetPreRustSdkStateInternalCallId,
  ) : Effect()

  /**
   * Unlike the other requests, this one also carries the plugin request; its HTUnit payload means
   * the request takes no argument.
   */
  data class GetPushToken(
    val androidShellGetPushTokenInternalCallId: AndroidShellGetPushTokenInternalCallId,
    /**
     * Request to obtain a push token.
     */
    val pluginRequestHTUnit: PluginRequest<HTUnit>,
  ) : Effect()

  /**
   * Event to get the resource drawable identifier.
   */
  data class GetResourceDrawable(
    val androidShellGetResourceDrawableInternalCallId: AndroidShellGetResourceDrawableInternalCallId,
    val hTInt: HTInt,
  ) : Effect()
}
