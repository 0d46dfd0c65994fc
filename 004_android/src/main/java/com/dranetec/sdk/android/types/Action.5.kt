package com.dranetec.sdk.android.types

// Nested variants of Action that carry location provider, lifecycle, battery, plugin registration
// and external call data.
sealed class Action: HTPrintable {

    data class LocationProviderClient(val locationProviderClientAction: LocationProviderClientAction) : Action()

    data class OnLifecycleEvent(val lifecycleEvent: LifecycleEvent) : Action()

    data class OnBatteryIntentReceived(val batteryIntent: BatteryIntent) : Action()

    /**
     * Carries no data, so one shared instance stands for every boot event and matches by equality
     * or `is`.
     */
    object OnBootCompleted : Action()

    data class PluginRegistered(val hTPluginInfo: HTPluginInfo) : Action()

    /**
     * Each Set* action pairs the new value with the ExternalCallId of the call that asked for it.
     */
    data class SetIsAvailable(
        val externalCallId: ExternalCallId,
        val hTBoolean: HTBoolean
    ) : Action()

    data class SetIsTracking(
        val externalCallId: ExternalCallId,
        val hTBoolean: HTBoolean
    ) : Action()

    data class SetMetadata(
        val externalCallId: ExternalCallId,
        val hTMapHTStringHTJson: HTMap<HTString, HTJson>
    ) : Action()

    data class SetName(
        val externalCallId: ExternalCallId,
        val hTString: HTString
    ) : Action()

    data class SubscribeToBatteryIntentsCompleted(val androidShellSubscribeToBatteryIntentsInternalCallId: AndroidShellSubscribeToBatteryIntentsInternalCallId):
        Action()

}
