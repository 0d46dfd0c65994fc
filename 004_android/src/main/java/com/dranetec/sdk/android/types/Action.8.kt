package com.dranetec.sdk.android.types

/**
 * Being sealed keeps every subclass in this module and package, which lets byteCount cover all of
 * them in one when without a fallback. Any new subclass must also get a branch with an unused tag
 * there.
 */
sealed class Action : HTPrintable {

    /**
     * Carries no fields, so its count is only the count of its tag, HTFlex(34). As an object it
     * has a single instance, and the is check matches that one value.
     */
    object OnBootCompleted : Action()

    // Each variant is counted as its HTFlex tag followed by its fields.
    override fun byteCount(): Int {
        /**
         * The when has no else branch and is used as a value, so the compiler checks that every
         * subclass is covered. A new variant without a branch here will not compile. Tags run from
         * 0 to 59 with no gaps or repeats, and each branch pins its own number, so moving branches
         * around leaves every count unchanged. Giving a variant a different number can change its
         * total, because the tag's own count is part of the sum. The order of terms inside a
         * branch does not affect the result, since they are only added. For example, SetName
         * counts as HTFlex(39).byteCount() plus externalCallId.byteCount() plus
         * hTString.byteCount(). Branches for the CancelSubscription, Subscribe, Set and Get
         * requests all include externalCallId. The Completed variants use their own call id field
         * instead. InitFinished, ForegroundService, LocationProviderClient, OnLifecycleEvent,
         * OnBatteryIntentReceived, PluginRegistered and UpdateGPSProviderAvailability count only
         * the tag and their payload.
         */
        return when (this) {
            is AddGeotag -> HTFlex(0).byteCount() + this.externalCallId.byteCount() + this.hTMapHTStringHTJson.byteCount()
            is AddGeotagExpectedLocation -> HTFlex(1).byteCount() + this.externalCallId.byteCount() + this.hTMapHTStringHTJson.byteCount() + this.draneTecLocation.byteCount()
            is CancelLocate -> HTFlex(2).byteCount() + this.externalCallId.byteCount() + this.callbackId.byteCount()
            is CancelSubscriptionToErrors -> HTFlex(3).byteCount() + this.externalCallId.byteCount() + this.callbackId.byteCount()
            is CancelSubscriptionToIsAvailable -> HTFlex(4).byteCount() + this.externalCallId.byteCount() + this.callbackId.byteCount()
            is CancelSubscriptionToIsTracking -> HTFlex(5).byteCount() + this.externalCallId.byteCount() + this.callbackId.byteCount()
            is CancelSubscriptionToLocation -> HTFlex(6).byteCount() + this.externalCallId.byteCount() + this.callbackId.byteCount()
            is CheckSelfPermissionCompleted -> HTFlex(7).byteCount() + this.checkSelfPermissionInternalCallId.byteCount() + this.hTInt.byteCount()
            is CheckGPSProviderAvailabilityCompleted -> HTFlex(8).byteCount() + this.checkGpsProviderAvailabilityInternalCallId.byteCount() + this.hTResultHTBooleanAndroidError.byteCount()
            is CreateNotificationChannelCompleted -> HTFlex(9).byteCount() + this.androidShellCreateNotificationChannelInternalCallId.byteCount() + this.hTResultHTUnitAndroidError.byteCount()
            is ForegroundService -> HTFlex(10).byteCount() + this.foregroundServiceAction.byteCount()
            is GetAppDataCompleted -> HTFlex(11).byteCount() + this.androidShellGetAppDataInternalCallId.byteCount() + this.hTResultAndroidAppDataAndroidError.byteCount()
            is GetApplicationExitInfoCompleted -> HTFlex(12).byteCount() + this.getApplicationExitInfoInternalCallId.byteCount() + this.hTOptionalApplicationExitInfo.byteCount()
            is GetBatteryStatusCompleted -> HTFlex(13).byteCount() + this.androidShellGetBatteryStatusInternalCallId.byteCount() + this.hTResultHTOptionalBatteryStatusAndroidError.byteCount()
            is GetDeviceID -> HTFlex(14).byteCount() + this.externalCallId.byteCount()
            is GetIsAvailable -> HTFlex(15).byteCount() + this.externalCallId.byteCount()
            is GetIsTracking -> HTFlex(16).byteCount() + this.externalCallId.byteCount()
            is GetLocation -> HTFlex(17).byteCount() + this.externalCallId.byteCount()
            is GetErrors -> HTFlex(18).byteCount() + this.externalCallId.byteCount()
            is GetManifestMetadataValueBooleanCompleted -> HTFlex(19).byteCount() + this.androidShellGetManifestMetadataValueBooleanInternalCallId.byteCount() + this.hTResultGetManifestMetadataValueResponseHTBooleanAndroidError.byteCount()
            is GetManifestMetadataValueFloatCompleted -> HTFlex(20).byteCount() + this.androidShellGetManifestMetadataValueFloatInternalCallId.byteCount() + this.hTResultGetManifestMetadataValueResponseHTFloatAndroidError.byteCount()
            is GetManifestMetadataValueIntCompleted -> HTFlex(21).byteCount() + this.androidShellGetManifestMetadataValueIntInternalCallId.byteCount() + this.hTResultGetManifestMetadataValueResponseHTIntAndroidError.byteCount()
            is GetManifestMetadataValueStringCompleted -> HTFlex(22).byteCount() + this.androidShellGetManifestMetadataValueStringInternalCallId.byteCount() + this.hTResultGetManifestMetadataValueResponseHTStringAndroidError.byteCount()
            is GetMetadata -> HTFlex(23).byteCount() + this.externalCallId.byteCount()
            is GetName -> HTFlex(24).byteCount() + this.externalCallId.byteCount()
            is GetPowerManagerStatusCompleted -> HTFlex(25).byteCount() + this.androidShellGetPowerManagerStatusInternalCallId.byteCount() + this.hTResultAndroidPowerManagerStatusAndroidError.byteCount()
            is GetPushTokenCompleted -> HTFlex(26).byteCount() + this.androidShellGetPushTokenInternalCallId.byteCount() + this.pluginResponseHTOptionalHTString.byteCount()
            is GetSystemFeaturesCompleted -> HTFlex(27).byteCount() + this.androidShellGetSystemFeaturesInternalCallId.byteCount() + this.hTResultHTListFeatureInfoAndroidError.byteCount()
            is InitFinished -> HTFlex(28).byteCount() + this.hTResultHTUnitAndroidError.byteCount()
            is Locate -> HTFlex(29).byteCount() + this.externalCallId.byteCount() + this.callbackId.byteCount()
            is LocateValueCompleted -> HTFlex(30).byteCount() + this.androidShellLocateValueInternalCallId.byteCount()
            is LocationProviderClient -> HTFlex(31).byteCount() + this.locationProviderClientAction.byteCount()
            is OnLifecycleEvent -> HTFlex(32).byteCount() + this.lifecycleEvent.byteCount()
            is OnBatteryIntentReceived -> HTFlex(33).byteCount() + this.batteryIntent.byteCount()
            is OnBootCompleted -> HTFlex(34).byteCount()
            is PluginRegistered -> HTFlex(35).byteCount() + this.hTPluginInfo.byteCount()
            is SetIsAvailable -> HTFlex(36).byteCount() + this.externalCallId.byteCount() + this.hTBoolean.byteCount()
            is SetIsTracking -> HTFlex(37).byteCount() + this.externalCallId.byteCount() + this.hTBoolean.byteCount()
            is SetMetadata -> HTFlex(38).byteCount() + this.externalCallId.byteCount() + this.hTMapHTStringHTJson.byteCount()
            is SetName -> HTFlex(39).byteCount() + this.externalCallId.byteCount() + this.hTString.byteCount()
            is SubscribeToBatteryIntentsCompleted -> HTFlex(40).byteCount() + this.androidShellSubscribeToBatteryIntentsInternalCallId.byteCount()
            is SubscribeToErrors -> HTFlex(41).byteCount() + this.externalCallId.byteCount() + this.callbackId.byteCount()
            is SubscribeToErrorsValueCompleted -> HTFlex(42).byteCount() + this.androidShellSubscribeToErrorsValueInternalCallId.byteCount()
            is SubscribeToGPSProviderAvailabilityCompleted -> HTFlex(43).byteCount() + this.androidShellSubscribeToGpsProviderAvailabilityInternalCallId.byteCount()
            is SubscribeToIsAvailable -> HTFlex(44).byteCount() + this.externalCallId.byteCount() + this.callbackId.byteCount()
            is SubscribeToIsAvailableValueCompleted -> HTFlex(45).byteCount() + this.androidShellSubscribeToIsAvailableValueInternalCallId.byteCount()
            is SubscribeToIsTracking -> HTFlex(46).byteCount() + this.externalCallId.byteCount() + this.callbackId.byteCount()
            is SubscribeToIsTrackingValueCompleted -> HTFlex(47).byteCount() + this.androidShellSubscribeToIsTrackingValueInternalCallId.byteCount()
            is SubscribeToLocation -> HTFlex(48).byteCount() + this.externalCallId.byteCount() + this.callbackId.byteCount()
            is SubscribeToLocationValueCompleted -> HTFlex(49).byteCount() + this.androidShellSubscribeToLocationValueInternalCallId.byteCount()
            is SubscribeToLifecycleEventsCompleted -> HTFlex(50).byteCount() + this.androidShellSubscribeToLifecycleInternalCallId.byteCount()
            is RemoveLocateCallbackCompleted -> HTFlex(51).byteCount() + this.androidShellRemoveLocateCallbackInternalCallId.byteCount()
            is RemoveSubscribeToErrorsCallbackCompleted -> HTFlex(52).byteCount() + this.androidShellRemoveSubscribeToErrorsCallbackInternalCallId.byteCount()
            is RemoveSubscribeToIsAvailableCallbackCompleted -> HTFlex(53).byteCount() + this.androidShellRemoveSubscribeToIsAvailableCallbackInternalCallId.byteCount()
            is RemoveSubscribeToIsTrackingCallbackCompleted -> HTFlex(54).byteCount() + this.androidShellRemoveSubscribeToIsTrackingCallbackInternalCallId.byteCount()
            is RemoveSubscribeToLocationCallbackCompleted -> HTFlex(55).byteCount() + this.androidShellRemoveSubscribeToLocationCallbackInternalCallId.byteCount()
            is UnsubscribeFromBatteryIntentsCompleted -> HTFlex(56).byteCount() + this.androidShellUnsubscribeFromBatteryIntentsInternalCallId.byteCount()
            is UnsubscribeFromGPSProviderAvailabilityCompleted -> HTFlex(57).byteCount() + this.androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId.byteCount()
            is UnsubscribeFromLifecycleEventsCompleted -> HTFlex(58).byteCount() + this.androidShellUnsubscribeFromLifecycleInternalCallId.byteCount()
            is UpdateGPSProviderAvailability -> HTFlex(59).byteCount() + this.hTBoolean.byteCount()
        }
    }
}
