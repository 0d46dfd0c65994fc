package com.dranetec.sdk.android.types

/**
 * Each subclass has one branch in byteCount, with its own tag number. The shown branches use tags
 * 0 through 54 with no gaps.
 */
sealed class Effect : HTPrintable {

    // Encoded size of the effect: the variant's flex tag followed by its fields.
    override fun byteCount(): Int {
        var value = 0
        // A new subclass needs its own branch here and a tag number not yet used; 55 is the next
        // free one. Tags must stay distinct, because many variants share the same field layout.
        // Twenty variants hold nothing but externalCallId, so the tag is the only part that tells
        // them apart.
        when (this) {
            is AddGeotagCompleted -> {
                // The tag's size comes from HTFlex itself rather than a fixed width, so it follows
                // however HTFlex encodes the number.
                value += HTFlex(0).byteCount()
                value += this.externalCallId.byteCount()
                // The total is the tag's size plus each field's size. If the tag took 1 byte, the
                // call id 8 and the result 30, this variant would count 39.
                value += this.hTResultDraneTecLocationDraneTecLocationError.byteCount()
            }
            is AddGeotagExpectedLocationCompleted -> {
                value += HTFlex(1).byteCount()
                value += this.externalCallId.byteCount()
                value += this.hTResultDraneTecLocationWithDeviationDraneTecLocationError.byteCount()
            }
            is CancelLocateCompleted -> {
                value += HTFlex(2).byteCount()
                value += this.externalCallId.byteCount()
            }
            is CancelSubscriptionToErrorsCompleted -> {
                value += HTFlex(3).byteCount()
                value += this.externalCallId.byteCount()
            }
            is CancelSubscriptionToIsAvailableCompleted -> {
                value += HTFlex(4).byteCount()
                value += this.externalCallId.byteCount()
            }
            is CancelSubscriptionToIsTrackingCompleted -> {
                value += HTFlex(5).byteCount()
                value += this.externalCallId.byteCount()
            }
            is CancelSubscriptionToLocationCompleted -> {
                value += HTFlex(6).byteCount()
                value += this.externalCallId.byteCount()
            }
            is Crash -> {
                value += HTFlex(7).byteCount()
                // Crash carries only its string, with no call id, so it counts two parts where
                // most variants count two or more.
                value += this.hTString.byteCount()
            }
            is CreateNotificationChannel -> {
                value += HTFlex(8).byteCount()
                value += this.androidShellCreateNotificationChannelInternalCallId.byteCount()
                value += this.notificationChannelInfo.byteCount()
            }
            is CheckGPSProviderAvailability -> {
                value += HTFlex(9).byteCount()
                value += this.checkGpsProviderAvailabilityInternalCallId.byteCount()
            }
            is CheckSelfPermission -> {
                value += HTFlex(10).byteCount()
                value += this.checkSelfPermissionInternalCallId.byteCount()
                value += this.hTString.byteCount()
            }
            is GetAppData -> {
                value += HTFlex(11).byteCount()
                value += this.androidShellGetAppDataInternalCallId.byteCount()
            }
            is GetApplicationExitInfo -> {
                value += HTFlex(12).byteCount()
                value += this.getApplicationExitInfoInternalCallId.byteCount()
            }
            is GetBatteryStatus -> {
                value += HTFlex(13).byteCount()
                value += this.androidShellGetBatteryStatusInternalCallId.byteCount()
            }
            is GetDeviceIDCompleted -> {
                value += HTFlex(14).byteCount()
                value += this.externalCallId.byteCount()
                value += this.deviceIdString.byteCount()
            }
            is GetErrorsCompleted -> {
                value += HTFlex(15).byteCount()
                value += this.externalCallId.byteCount()
                value += this.hTSetDraneTecError.byteCount()
            }
            is GetIsAvailableCompleted -> {
                value += HTFlex(16).byteCount()
                value += this.externalCallId.byteCount()
                value += this.hTBoolean.byteCount()
            }
            is GetIsTrackingCompleted -> {
                // This layout is the same as GetIsAvailableCompleted's (call id plus boolean);
                // only tag 17 versus 16 separates them.
                value += HTFlex(17).byteCount()
                value += this.externalCallId.byteCount()
                value += this.hTBoolean.byteCount()
            }
            is GetLocationCompleted -> {
                value += HTFlex(18).byteCount()
                value += this.externalCallId.byteCount()
                value += this.hTResultDraneTecLocationDraneTecLocationError.byteCount()
            }
            is GetManifestMetadataValueBoolean -> {
                value += HTFlex(19).byteCount()
                value += this.androidShellGetManifestMetadataValueBooleanInternalCallId.byteCount()
                value += this.hTString.byteCount()
            }
            is GetManifestMetadataValueFloat -> {
                value += HTFlex(20).byteCount()
                value += this.androidShellGetManifestMetadataValueFloatInternalCallId.byteCount()
                value += this.hTString.byteCount()
            }
            is GetManifestMetadataValueInt -> {
                value += HTFlex(21).byteCount()
                value += this.androidShellGetManifestMetadataValueIntInternalCallId.byteCount()
                value += this.hTString.byteCount()
            }
            is GetManifestMetadataValueString -> {
                value += HTFlex(22).byteCount()
                value += this.androidShellGetManifestMetadataValueStringInternalCallId.byteCount()
                value += this.hTString.byteCount()
            }
            is GetMetadataCompleted -> {
                value += HTFlex(23).byteCount()
                value += this.externalCallId.byteCount()
                value += this.hTMapHTStringHTJson.byteCount()
            }
            is GetNameCompleted -> {
                value += HTFlex(24).byteCount()
                value += this.externalCallId.byteCount()
                value += this.hTString.byteCount()
            }
            is GetPowerManagerStatus -> {
                value += HTFlex(25).byteCount()
                value += this.androidShellGetPowerManagerStatusInternalCallId.byteCount()
            }
            is GetPushToken -> {
                value += HTFlex(26).byteCount()
                value += this.androidShellGetPushTokenInternalCallId.byteCount()
                value += this.pluginRequestHTUnit.byteCount()
            }
            is GetSystemFeatures -> {
                value += HTFlex(27).byteCount()
                value += this.androidShellGetSystemFeaturesInternalCallId.byteCount()
            }
            is LocationProviderClient -> {
                value += HTFlex(28).byteCount()
                // The nested effect counts its own full encoding, so this variant adds just the
                // outer tag on top of it.
                value += this.locationProviderClientEffect.byteCount()
            }
            is LocateCompleted -> {
                value += HTFlex(29).byteCount()
                value += this.externalCallId.byteCount()
            }
            is LocateValue -> {
                value += HTFlex(30).byteCount()
                // Callback-delivery variants count four fields in this order: callback id,
                // internal call id, execution thread, payload. The sum does not depend on the
                // order, but the list follows the field order the encoding uses.
                value += this.callbackId.byteCount()
                value += this.androidShellLocateValueInternalCallId.byteCount()
                value += this.callbackExecutionThread.byteCount()
                value += this.hTResultDraneTecLocationHTSetDraneTecError.byteCount()
            }
            is RemoveLocateCallback -> {
                // The Remove…Callback variants count the callback id and an internal call id, and
                // carry no payload.
                value += HTFlex(31).byteCount()
                value += this.callbackId.byteCount()
                value += this.androidShellRemoveLocateCallbackInternalCallId.byteCount()
            }
            is RemoveSubscribeToErrorsCallback -> {
                value += HTFlex(32).byteCount()
                value += this.callbackId.byteCount()
                value += this.androidShellRemoveSubscribeToErrorsCallbackInternalCallId.byteCount()
            }
            is RemoveSubscribeToIsAvailableCallback -> {
                value += HTFlex(33).byteCount()
                value += this.callbackId.byteCount()
                value += this.androidShellRemoveSubscribeToIsAvailableCallbackInternalCallId.byteCount()
            }
            is RemoveSubscribeToIsTrackingCallback -> {
                value += HTFlex(34).byteCount()
                value += this.callbackId.byteCount()
                value += this.androidShellRemoveSubscribeToIsTrackingCallbackInternalCallId.byteCount()
            }
            is RemoveSubscribeToLocationCallback -> {
                value += HTFlex(35).byteCount()
                value += this.callbackId.byteCount()
                value += this.androidShellRemoveSubscribeToLocationCallbackInternalCallId.byteCount()
            }
            is SetIsAvailableCompleted -> {
                value += HTFlex(36).byteCount()
                value += this.externalCallId.byteCount()
            }
            is SetIsTrackingCompleted -> {
                value += HTFlex(37).byteCount()
                value += this.externalCallId.byteCount()
            }
            is SetMetadataCompleted -> {
                value += HTFlex(38).byteCount()
                value += this.externalCallId.byteCount()
            }
            is SetNameCompleted -> {
                value += HTFlex(39).byteCount()
                value += this.externalCallId.byteCount()
            }
            is SubscribeToBatteryIntents -> {
                value += HTFlex(40).byteCount()
                value += this.androidShellSubscribeToBatteryIntentsInternalCallId.byteCount()
            }
            is SubscribeToErrorsCompleted -> {
                value += HTFlex(41).byteCount()
                value += this.externalCallId.byteCount()
            }
            is SubscribeToErrorsValue -> {
                value += HTFlex(42).byteCount()
                value += this.callbackId.byteCount()
                value += this.androidShellSubscribeToErrorsValueInternalCallId.byteCount()
                value += this.callbackExecutionThread.byteCount()
                // The payload here is an HTSetDraneTecError, while SubscribeToLocationValue
                // carries a location result. Each value variant measures its own payload type.
                value += this.hTSetDraneTecError.byteCount()
            }
            is SubscribeToGPSProviderAvailability -> {
                value += HTFlex(43).byteCount()
                value += this.androidShellSubscribeToGpsProviderAvailabilityInternalCallId.byteCount()
            }
            is SubscribeToIsAvailableCompleted -> {
                value += HTFlex(44).byteCount()
                value += this.externalCallId.byteCount()
            }
            is SubscribeToIsAvailableValue -> {
                value += HTFlex(45).byteCount()
                value += this.callbackId.byteCount()
                value += this.androidShellSubscribeToIsAvailableValueInternalCallId.byteCount()
                value += this.callbackExecutionThread.byteCount()
                value += this.hTBoolean.byteCount()
            }
            is SubscribeToIsTrackingCompleted -> {
                value += HTFlex(46).byteCount()
                value += this.externalCallId.byteCount()
            }
            is SubscribeToIsTrackingValue -> {
                value += HTFlex(47).byteCount()
                value += this.callbackId.byteCount()
                value += this.androidShellSubscribeToIsTrackingValueInternalCallId.byteCount()
                value += this.callbackExecutionThread.byteCount()
                value += this.hTBoolean.byteCount()
            }
            is SubscribeToLifecycleEvents -> {
                value += HTFlex(48).byteCount()
                value += this.androidShellSubscribeToLifecycleInternalCallId.byteCount()
            }
            is SubscribeToLocationCompleted -> {
                value += HTFlex(49).byteCount()
                value += this.externalCallId.byteCount()
            }
            is SubscribeToLocationValue -> {
                value += HTFlex(50).byteCount()
                value += this.callbackId.byteCount()
                value += this.androidShellSubscribeToLocationValueInternalCallId.byteCount()
                value += this.callbackExecutionThread.byteCount()
                value += this.hTResultDraneTecLocationDraneTecLocationError.byteCount()
            }
            is UnsubscribeFromBatteryIntents -> {
                value += HTFlex(51).byteCount()
                value += this.androidShellUnsubscribeFromBatteryIntentsInternalCallId.byteCount()
            }
            is UnsubscribeFromGPSProviderAvailability -> {
                value += HTFlex(52).byteCount()
                value += this.androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId.byteCount()
            }
            is UnsubscribeFromLifecycleEvents -> {
                value += HTFlex(53).byteCount()
                value += this.androidShellUnsubscribeFromLifecycleInternalCallId.byteCount()
            }
            is ForegroundService -> {
                value += HTFlex(54).byteCount()
                // As with LocationProviderClient, the nested effect counts its own full encoding
                // beneath this tag.
                value += this.foregroundServiceEffect.byteCount()
            }
        }
        // value starts at 0 and exactly one branch adds to it, so the result is that branch's tag
        // plus its fields and nothing else.
        return value
    }

}
