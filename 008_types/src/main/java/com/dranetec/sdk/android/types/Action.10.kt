package com.dranetec.sdk.android.types

// This file shows part of the sealed class Action, the event variants for location provider clients,
// activity, battery and screen status, lifecycle, service callbacks, steps, and plugin registration.
sealed class Action : HTPrintable {
  data class LocationProviderClient(
    val locationProviderClientAction: LocationProviderClientAction,
  ) : Action()

  /**
   * A successful result can still hold an empty optional, so "no activity info" and an
   * AndroidError are separate cases to handle.
   */
  data class OnActivityChanged(
    val hTResultHTOptionalHTActivityInfoAndroidError: HTResult<HTOptional<HTActivityInfo>,
        AndroidError>,
  ) : Action()

  data class OnBatteryIntentReceived(
    val batteryIntent: BatteryIntent,
  ) : Action()

  data class OnScreenStatusIntentReceived(
    val screenStatusIntent: ScreenStatusIntent,
  ) : Action()

  /**
   * A singleton with no payload, so every boot-completed action is the same instance.
   */
  object OnBootCompleted : Action()

  data class OnLifecycleEvent(
    val lifecycleEvent: LifecycleEvent,
  ) : Action()

  data class OnServiceCallbackEvent(
    val serviceCallbackEvent: ServiceCallbackEvent,
  ) : Action()

  /**
   * Step sensor failures arrive through this same action as an AndroidError, not as a separate
   * variant.
   */
  data class OnStepsEvent(
    val hTResultHTSensorEventAndroidError: HTResult<HTSensorEvent, AndroidError>,
  ) : Action()

  data class OnStepsAccuracyChanged(
    val hTResultHTIntAndroidError: HTResult<HTInt, AndroidError>,
  ) : Action()

  data class RemoveLocateCallbackCompleted(
    val androidShellRemoveLocateCallbackInternalCallId: AndroidShellRemoveLocateCallbackInternalCallId,
  ) : Action()

  data class PluginRegistered(
    val hTPluginInfo: HTPluginInfo,
  ) : Action()
}
