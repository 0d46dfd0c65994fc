package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * Every effect is encoded as one tag from 0 to 54 followed by that variant's fields. The tag
 * numbers and field order form the encoding, so anything that reads these bytes must use the same
 * table.
 */
sealed class Effect : HTPrintable {
    // Writes the variant tag followed by the fields of that variant.
    override fun print(buffer: ByteBuffer) {
        // Tags follow this branch order, not the alphabet. For example,
        // CheckGPSProviderAvailability is 9 after CreateNotificationChannel at 8, and
        // ForegroundService is 54 at the end. Sorting or inserting branches must not renumber the
        // existing tags.
        when (this) {
            is AddGeotagCompleted -> {
                // The tag is written before any field so a reader can pick the variant before it
                // reads a field. Fields go out one by one, and nothing here rolls back the ones
                // already written if a later print fails.
                HTFlex(0).print(buffer)
                externalCallId.print(buffer)
                // GetLocationCompleted (18) writes exactly this layout: a call id and then the
                // same result type. Only the tag tells the two apart.
                hTResultDraneTecLocationDraneTecLocationError.print(buffer)
            }
            is AddGeotagExpectedLocationCompleted -> {
                HTFlex(1).print(buffer)
                externalCallId.print(buffer)
                hTResultDraneTecLocationWithDeviationDraneTecLocationError.print(buffer)
            }
            is CancelLocateCompleted -> {
                HTFlex(2).print(buffer)
                // Many completions carry nothing but the call id, so the tag alone says which
                // operation finished. Two of them must never share a tag.
                externalCallId.print(buffer)
            }
            is CancelSubscriptionToErrorsCompleted -> {
                HTFlex(3).print(buffer)
                externalCallId.print(buffer)
            }
            is CancelSubscriptionToIsAvailableCompleted -> {
                HTFlex(4).print(buffer)
                externalCallId.print(buffer)
            }
            is CancelSubscriptionToIsTrackingCompleted -> {
                HTFlex(5).print(buffer)
                externalCallId.print(buffer)
            }
            is CancelSubscriptionToLocationCompleted -> {
                HTFlex(6).print(buffer)
                externalCallId.print(buffer)
            }
            is Crash -> {
                HTFlex(7).print(buffer)
                // A crash carries only its string, with no call id, so a reader cannot link it to
                // a request.
                hTString.print(buffer)
            }
            is CreateNotificationChannel -> {
                HTFlex(8).print(buffer)
                androidShellCreateNotificationChannelInternalCallId.print(buffer)
                notificationChannelInfo.print(buffer)
            }
            is CheckGPSProviderAvailability -> {
                HTFlex(9).print(buffer)
                checkGpsProviderAvailabilityInternalCallId.print(buffer)
            }
            is CheckSelfPermission -> {
                HTFlex(10).print(buffer)
                checkSelfPermissionInternalCallId.print(buffer)
                hTString.print(buffer)
            }
            is GetAppData -> {
                HTFlex(11).print(buffer)
                androidShellGetAppDataInternalCallId.print(buffer)
            }
            is GetApplicationExitInfo -> {
                HTFlex(12).print(buffer)
                getApplicationExitInfoInternalCallId.print(buffer)
            }
            is GetBatteryStatus -> {
                HTFlex(13).print(buffer)
                androidShellGetBatteryStatusInternalCallId.print(buffer)
            }
            is GetDeviceIDCompleted -> {
                HTFlex(14).print(buffer)
                externalCallId.print(buffer)
                deviceIdString.print(buffer)
            }
            is GetErrorsCompleted -> {
                HTFlex(15).print(buffer)
                externalCallId.print(buffer)
                hTSetDraneTecError.print(buffer)
            }
            is GetIsAvailableCompleted -> {
                HTFlex(16).print(buffer)
                externalCallId.print(buffer)
                // GetIsTrackingCompleted (17) has this same call-id-plus-boolean layout, and the
                // two differ only by tag.
                hTBoolean.print(buffer)
            }
            is GetIsTrackingCompleted -> {
                HTFlex(17).print(buffer)
                externalCallId.print(buffer)
                hTBoolean.print(buffer)
            }
            is GetLocationCompleted -> {
                HTFlex(18).print(buffer)
                externalCallId.print(buffer)
                hTResultDraneTecLocationDraneTecLocationError.print(buffer)
            }
            is GetManifestMetadataValueBoolean -> {
                HTFlex(19).print(buffer)
                androidShellGetManifestMetadataValueBooleanInternalCallId.print(buffer)
                hTString.print(buffer)
            }
            is GetManifestMetadataValueFloat -> {
                HTFlex(20).print(buffer)
                androidShellGetManifestMetadataValueFloatInternalCallId.print(buffer)
                hTString.print(buffer)
            }
            is GetManifestMetadataValueInt -> {
                HTFlex(21).print(buffer)
                androidShellGetManifestMetadataValueIntInternalCallId.print(buffer)
                hTString.print(buffer)
            }
            is GetManifestMetadataValueString -> {
                HTFlex(22).print(buffer)
                androidShellGetManifestMetadataValueStringInternalCallId.print(buffer)
                hTString.print(buffer)
            }
            is GetMetadataCompleted -> {
                HTFlex(23).print(buffer)
                externalCallId.print(buffer)
                hTMapHTStringHTJson.print(buffer)
            }
            is GetNameCompleted -> {
                HTFlex(24).print(buffer)
                externalCallId.print(buffer)
                hTString.print(buffer)
            }
            is GetPowerManagerStatus -> {
                HTFlex(25).print(buffer)
                androidShellGetPowerManagerStatusInternalCallId.print(buffer)
            }
            is GetPushToken -> {
                HTFlex(26).print(buffer)
                androidShellGetPushTokenInternalCallId.print(buffer)
                pluginRequestHTUnit.print(buffer)
            }
            is GetSystemFeatures -> {
                HTFlex(27).print(buffer)
                androidShellGetSystemFeaturesInternalCallId.print(buffer)
            }
            is LocationProviderClient -> {
                HTFlex(28).print(buffer)
                // The nested effect's own encoding follows the tag directly. No length or extra
                // framing is written here, so the reader must decode the nested value to find
                // where it ends.
                locationProviderClientEffect.print(buffer)
            }
            is LocateCompleted -> {
                HTFlex(29).print(buffer)
                externalCallId.print(buffer)
            }
            is LocateValue -> {
                HTFlex(30).print(buffer)
                // Callback deliveries write the callback id first, then the internal call id, then
                // the execution thread, and then the payload. This order holds in every *Value
                // variant and must match the reader.
                callbackId.print(buffer)
                androidShellLocateValueInternalCallId.print(buffer)
                callbackExecutionThread.print(buffer)
                // The error side here is a set of DraneTecError. SubscribeToLocationValue (50)
                // instead carries a single DraneTecLocationError, so the two payloads are not
                // interchangeable despite similar names.
                hTResultDraneTecLocationHTSetDraneTecError.print(buffer)
            }
            is RemoveLocateCallback -> {
                HTFlex(31).print(buffer)
                // Remove*Callback variants write the callback id before the call id, which is the
                // reverse of the request-style variants that start with a call id.
                callbackId.print(buffer)
                androidShellRemoveLocateCallbackInternalCallId.print(buffer)
            }
            is RemoveSubscribeToErrorsCallback -> {
                HTFlex(32).print(buffer)
                callbackId.print(buffer)
                androidShellRemoveSubscribeToErrorsCallbackInternalCallId.print(buffer)
            }
            is RemoveSubscribeToIsAvailableCallback -> {
                HTFlex(33).print(buffer)
                callbackId.print(buffer)
                androidShellRemoveSubscribeToIsAvailableCallbackInternalCallId.print(buffer)
            }
            is RemoveSubscribeToIsTrackingCallback -> {
                HTFlex(34).print(buffer)
                callbackId.print(buffer)
                androidShellRemoveSubscribeToIsTrackingCallbackInternalCallId.print(buffer)
            }
            is RemoveSubscribeToLocationCallback -> {
                HTFlex(35).print(buffer)
                callbackId.print(buffer)
                androidShellRemoveSubscribeToLocationCallbackInternalCallId.print(buffer)
            }
            is SetIsAvailableCompleted -> {
                HTFlex(36).print(buffer)
                externalCallId.print(buffer)
            }
            is SetIsTrackingCompleted -> {
                HTFlex(37).print(buffer)
                externalCallId.print(buffer)
            }
            is SetMetadataCompleted -> {
                HTFlex(38).print(buffer)
                externalCallId.print(buffer)
            }
            is SetNameCompleted -> {
                HTFlex(39).print(buffer)
                externalCallId.print(buffer)
            }
            is SubscribeToBatteryIntents -> {
                HTFlex(40).print(buffer)
                androidShellSubscribeToBatteryIntentsInternalCallId.print(buffer)
            }
            is SubscribeToErrorsCompleted -> {
                HTFlex(41).print(buffer)
                externalCallId.print(buffer)
            }
            is SubscribeToErrorsValue -> {
                HTFlex(42).print(buffer)
                callbackId.print(buffer)
                androidShellSubscribeToErrorsValueInternalCallId.print(buffer)
                callbackExecutionThread.print(buffer)
                hTSetDraneTecError.print(buffer)
            }
            is SubscribeToGPSProviderAvailability -> {
                HTFlex(43).print(buffer)
                androidShellSubscribeToGpsProviderAvailabilityInternalCallId.print(buffer)
            }
            is SubscribeToIsAvailableCompleted -> {
                HTFlex(44).print(buffer)
                externalCallId.print(buffer)
            }
            is SubscribeToIsAvailableValue -> {
                HTFlex(45).print(buffer)
                callbackId.print(buffer)
                androidShellSubscribeToIsAvailableValueInternalCallId.print(buffer)
                callbackExecutionThread.print(buffer)
                hTBoolean.print(buffer)
            }
            is SubscribeToIsTrackingCompleted -> {
                HTFlex(46).print(buffer)
                externalCallId.print(buffer)
            }
            is SubscribeToIsTrackingValue -> {
                HTFlex(47).print(buffer)
                callbackId.print(buffer)
                androidShellSubscribeToIsTrackingValueInternalCallId.print(buffer)
                callbackExecutionThread.print(buffer)
                hTBoolean.print(buffer)
            }
            is SubscribeToLifecycleEvents -> {
                HTFlex(48).print(buffer)
                androidShellSubscribeToLifecycleInternalCallId.print(buffer)
            }
            is SubscribeToLocationCompleted -> {
                HTFlex(49).print(buffer)
                externalCallId.print(buffer)
            }
            is SubscribeToLocationValue -> {
                HTFlex(50).print(buffer)
                callbackId.print(buffer)
                androidShellSubscribeToLocationValueInternalCallId.print(buffer)
                callbackExecutionThread.print(buffer)
                hTResultDraneTecLocationDraneTecLocationError.print(buffer)
            }
            is UnsubscribeFromBatteryIntents -> {
                HTFlex(51).print(buffer)
                androidShellUnsubscribeFromBatteryIntentsInternalCallId.print(buffer)
            }
            is UnsubscribeFromGPSProviderAvailability -> {
                HTFlex(52).print(buffer)
                androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId.print(buffer)
            }
            is UnsubscribeFromLifecycleEvents -> {
                HTFlex(53).print(buffer)
                androidShellUnsubscribeFromLifecycleInternalCallId.print(buffer)
            }
            is ForegroundService -> {
                HTFlex(54).print(buffer)
                // Like LocationProviderClient at 28, this delegates to the nested effect with no
                // framing of its own. It takes the last tag, 54.
                foregroundServiceEffect.print(buffer)
            }
        }
    }
}
