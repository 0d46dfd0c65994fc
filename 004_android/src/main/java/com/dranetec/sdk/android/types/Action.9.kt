package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

internal sealed class Action : HTPrintable {
    /**
     * This variant has no fields, so its encoding is the tag 34 alone.
     */
    object OnBootCompleted : Action()

    // Writes the variant tag first, followed by the variant's fields in declaration order.
    override fun print(buffer: ByteBuffer) {
        /**
         * Each branch writes a distinct tag, 0 through 59, with none skipped or reused. The reader
         * must map the same numbers to the same variants. Renumbering a branch, or reusing a
         * number, changes what bytes already written mean. The tags do not follow alphabetical
         * order, so sorting these branches must not renumber them.
         */
        when (this) {
            is AddGeotag -> buffer.run {
                // Inside buffer.run, `this` is the ByteBuffer, so every `.print(this)` writes into
                // the buffer rather than into the Action. Names such as externalCallId still
                // resolve to the smart-cast variant's properties, because ByteBuffer has no
                // members by those names.
                HTFlex(0).print(this)
                externalCallId.print(this)
                // Fields are written one after another with no separators or names. Swapping two
                // of these calls changes the layout the reader expects.
                hTMapHTStringHTJson.print(this)
            }
            is AddGeotagExpectedLocation -> buffer.run {
                HTFlex(1).print(this)
                externalCallId.print(this)
                hTMapHTStringHTJson.print(this)
                // This variant has the same leading fields as AddGeotag, plus a trailing location.
                // Only the tag tells the reader whether that extra field follows.
                draneTecLocation.print(this)
            }
            is CancelLocate -> buffer.run {
                HTFlex(2).print(this)
                externalCallId.print(this)
                callbackId.print(this)
            }
            is CancelSubscriptionToErrors -> buffer.run {
                HTFlex(3).print(this)
                externalCallId.print(this)
                callbackId.print(this)
            }
            is CancelSubscriptionToIsAvailable -> buffer.run {
                HTFlex(4).print(this)
                externalCallId.print(this)
                callbackId.print(this)
            }
            is CancelSubscriptionToIsTracking -> buffer.run {
                HTFlex(5).print(this)
                externalCallId.print(this)
                callbackId.print(this)
            }
            is CancelSubscriptionToLocation -> buffer.run {
                HTFlex(6).print(this)
                externalCallId.print(this)
                callbackId.print(this)
            }
            is CheckSelfPermissionCompleted -> buffer.run {
                HTFlex(7).print(this)
                // The completion variants start with their own call-id property rather than
                // externalCallId. The reader decodes that first field according to the tag.
                checkSelfPermissionInternalCallId.print(this)
                hTInt.print(this)
            }
            is CheckGPSProviderAvailabilityCompleted -> buffer.run {
                HTFlex(8).print(this)
                checkGpsProviderAvailabilityInternalCallId.print(this)
                hTResultHTBooleanAndroidError.print(this)
            }
            is CreateNotificationChannelCompleted -> buffer.run {
                HTFlex(9).print(this)
                androidShellCreateNotificationChannelInternalCallId.print(this)
                hTResultHTUnitAndroidError.print(this)
            }
            is ForegroundService -> buffer.run {
                HTFlex(10).print(this)
                // The nested foregroundServiceAction writes its own encoding right after tag 10.
                // The byte layout therefore depends on that type's print as well.
                foregroundServiceAction.print(this)
            }
            is GetAppDataCompleted -> buffer.run {
                HTFlex(11).print(this)
                androidShellGetAppDataInternalCallId.print(this)
                hTResultAndroidAppDataAndroidError.print(this)
            }
            is GetApplicationExitInfoCompleted -> buffer.run {
                HTFlex(12).print(this)
                getApplicationExitInfoInternalCallId.print(this)
                hTOptionalApplicationExitInfo.print(this)
            }
            is GetBatteryStatusCompleted -> buffer.run {
                HTFlex(13).print(this)
                androidShellGetBatteryStatusInternalCallId.print(this)
                hTResultHTOptionalBatteryStatusAndroidError.print(this)
            }
            is GetDeviceID -> buffer.run {
                HTFlex(14).print(this)
                externalCallId.print(this)
            }
            is GetIsAvailable -> buffer.run {
                HTFlex(15).print(this)
                externalCallId.print(this)
            }
            is GetIsTracking -> buffer.run {
                HTFlex(16).print(this)
                externalCallId.print(this)
            }
            is GetLocation -> buffer.run {
                HTFlex(17).print(this)
                externalCallId.print(this)
            }
            is GetErrors -> buffer.run {
                HTFlex(18).print(this)
                externalCallId.print(this)
            }
            is GetManifestMetadataValueBooleanCompleted -> buffer.run {
                HTFlex(19).print(this)
                androidShellGetManifestMetadataValueBooleanInternalCallId.print(this)
                hTResultGetManifestMetadataValueResponseHTBooleanAndroidError.print(this)
            }
            is GetManifestMetadataValueFloatCompleted -> buffer.run {
                HTFlex(20).print(this)
                androidShellGetManifestMetadataValueFloatInternalCallId.print(this)
                hTResultGetManifestMetadataValueResponseHTFloatAndroidError.print(this)
            }
            is GetManifestMetadataValueIntCompleted -> buffer.run {
                HTFlex(21).print(this)
                androidShellGetManifestMetadataValueIntInternalCallId.print(this)
                hTResultGetManifestMetadataValueResponseHTIntAndroidError.print(this)
            }
            is GetManifestMetadataValueStringCompleted -> buffer.run {
                HTFlex(22).print(this)
                androidShellGetManifestMetadataValueStringInternalCallId.print(this)
                hTResultGetManifestMetadataValueResponseHTStringAndroidError.print(this)
            }
            is GetMetadata -> buffer.run {
                HTFlex(23).print(this)
                externalCallId.print(this)
            }
            is GetName -> buffer.run {
                HTFlex(24).print(this)
                externalCallId.print(this)
            }
            is GetPowerManagerStatusCompleted -> buffer.run {
                HTFlex(25).print(this)
                androidShellGetPowerManagerStatusInternalCallId.print(this)
                hTResultAndroidPowerManagerStatusAndroidError.print(this)
            }
            is GetPushTokenCompleted -> buffer.run {
                HTFlex(26).print(this)
                androidShellGetPushTokenInternalCallId.print(this)
                pluginResponseHTOptionalHTString.print(this)
            }
            is GetSystemFeaturesCompleted -> buffer.run {
                HTFlex(27).print(this)
                androidShellGetSystemFeaturesInternalCallId.print(this)
                hTResultHTListFeatureInfoAndroidError.print(this)
            }
            is InitFinished -> buffer.run {
                HTFlex(28).print(this)
                // Unlike most variants, this one carries no call id: only the tag and the result
                // are written.
                hTResultHTUnitAndroidError.print(this)
            }
            is Locate -> buffer.run {
                HTFlex(29).print(this)
                externalCallId.print(this)
                callbackId.print(this)
            }
            is LocateValueCompleted -> buffer.run {
                HTFlex(30).print(this)
                androidShellLocateValueInternalCallId.print(this)
            }
            is LocationProviderClient -> buffer.run {
                HTFlex(31).print(this)
                // As with ForegroundService, the nested action's own encoding follows tag 31.
                locationProviderClientAction.print(this)
            }
            is OnLifecycleEvent -> buffer.run {
                HTFlex(32).print(this)
                lifecycleEvent.print(this)
            }
            is OnBatteryIntentReceived -> buffer.run {
                HTFlex(33).print(this)
                batteryIntent.print(this)
            }
            is OnBootCompleted -> buffer.run {
                // No fields follow the tag. This matches the object declaration above.
                HTFlex(34).print(this)
            }
            is PluginRegistered -> buffer.run {
                HTFlex(35).print(this)
                hTPluginInfo.print(this)
            }
            is SetIsAvailable -> buffer.run {
                HTFlex(36).print(this)
                externalCallId.print(this)
                hTBoolean.print(this)
            }
            is SetIsTracking -> buffer.run {
                HTFlex(37).print(this)
                externalCallId.print(this)
                hTBoolean.print(this)
            }
            is SetMetadata -> buffer.run {
                HTFlex(38).print(this)
                externalCallId.print(this)
                hTMapHTStringHTJson.print(this)
            }
            is SetName -> buffer.run {
                HTFlex(39).print(this)
                externalCallId.print(this)
                hTString.print(this)
            }
            is SubscribeToBatteryIntentsCompleted -> buffer.run {
                HTFlex(40).print(this)
                // The completion variants from here on write only a call id after the tag.
                androidShellSubscribeToBatteryIntentsInternalCallId.print(this)
            }
            is SubscribeToErrors -> buffer.run {
                HTFlex(41).print(this)
                externalCallId.print(this)
                callbackId.print(this)
            }
            is SubscribeToErrorsValueCompleted -> buffer.run {
                HTFlex(42).print(this)
                androidShellSubscribeToErrorsValueInternalCallId.print(this)
            }
            is SubscribeToGPSProviderAvailabilityCompleted -> buffer.run {
                HTFlex(43).print(this)
                androidShellSubscribeToGpsProviderAvailabilityInternalCallId.print(this)
            }
            is SubscribeToIsAvailable -> buffer.run {
                HTFlex(44).print(this)
                externalCallId.print(this)
                callbackId.print(this)
            }
            is SubscribeToIsAvailableValueCompleted -> buffer.run {
                HTFlex(45).print(this)
                androidShellSubscribeToIsAvailableValueInternalCallId.print(this)
            }
            is SubscribeToIsTracking -> buffer.run {
                HTFlex(46).print(this)
                externalCallId.print(this)
                callbackId.print(this)
            }
            is SubscribeToIsTrackingValueCompleted -> buffer.run {
                HTFlex(47).print(this)
                androidShellSubscribeToIsTrackingValueInternalCallId.print(this)
            }
            is SubscribeToLocation -> buffer.run {
                HTFlex(48).print(this)
                externalCallId.print(this)
                callbackId.print(this)
            }
            is SubscribeToLocationValueCompleted -> buffer.run {
                HTFlex(49).print(this)
                androidShellSubscribeToLocationValueInternalCallId.print(this)
            }
            is SubscribeToLifecycleEventsCompleted -> buffer.run {
                HTFlex(50).print(this)
                androidShellSubscribeToLifecycleInternalCallId.print(this)
            }
            is RemoveLocateCallbackCompleted -> buffer.run {
                HTFlex(51).print(this)
                androidShellRemoveLocateCallbackInternalCallId.print(this)
            }
            is RemoveSubscribeToErrorsCallbackCompleted -> buffer.run {
                HTFlex(52).print(this)
                androidShellRemoveSubscribeToErrorsCallbackInternalCallId.print(this)
            }
            is RemoveSubscribeToIsAvailableCallbackCompleted -> buffer.run {
                HTFlex(53).print(this)
                androidShellRemoveSubscribeToIsAvailableCallbackInternalCallId.print(this)
            }
            is RemoveSubscribeToIsTrackingCallbackCompleted -> buffer.run {
                HTFlex(54).print(this)
                androidShellRemoveSubscribeToIsTrackingCallbackInternalCallId.print(this)
            }
            is RemoveSubscribeToLocationCallbackCompleted -> buffer.run {
                HTFlex(55).print(this)
                androidShellRemoveSubscribeToLocationCallbackInternalCallId.print(this)
            }
            is UnsubscribeFromBatteryIntentsCompleted -> buffer.run {
                HTFlex(56).print(this)
                androidShellUnsubscribeFromBatteryIntentsInternalCallId.print(this)
            }
            is UnsubscribeFromGPSProviderAvailabilityCompleted -> buffer.run {
                HTFlex(57).print(this)
                androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId.print(this)
            }
            is UnsubscribeFromLifecycleEventsCompleted -> buffer.run {
                HTFlex(58).print(this)
                androidShellUnsubscribeFromLifecycleInternalCallId.print(this)
            }
            is UpdateGPSProviderAvailability -> buffer.run {
                // 59 is the highest tag in use. A new subclass needs its own branch and a tag not
                // taken above. Without a branch, that subclass is never written to the buffer.
                HTFlex(59).print(this)
                // No call id is written here. The boolean follows the tag directly.
                hTBoolean.print(this)
            }
        }
    }
}
