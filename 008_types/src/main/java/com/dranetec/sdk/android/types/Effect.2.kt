/*
 * Turns each kind of effect into bytes in a ByteBuffer. Each effect is written as a numeric tag,
 * made with HTFlex, followed by the fields of that effect type in a fixed order. Every field value
 * has its own print(buffer), so one effect's output is the tag and then each field's output, in
 * the order the branch calls them. Anything that reads these bytes back depends on the same tag
 * numbers and the same field order, so changing either changes what existing readers see.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * Root of the effect variants. A value is printed by calling print on it, and the when below picks
 * the branch from the concrete subtype, so callers never pick a tag themselves.
 */
sealed class Effect : HTPrintable {

    // Writes the tag of the concrete effect subtype, then the fields that subtype carries.
    override fun print(buffer: ByteBuffer) {
        // The branches follow the alphabetical order of the subtype names, and their tags run from
        // 0 through 78 with no gaps or repeats. Each number is a literal, not derived from
        // position, so moving a branch keeps its tag. Renumbering a branch, or giving a new
        // subtype a number already in use, makes its bytes read as a different effect.
        when (this) {
            is AddGeotagCompleted -> {
                // Tag 0 comes before the fields, so a reader can learn the layout before reading
                // them. For example, AddGeotagCompleted writes HTFlex(0), then externalCallId,
                // then its location-or-error result.
                HTFlex(0).print(buffer)

                externalCallId.print(buffer)
                hTResultDraneTecLocationDraneTecLocationError.print(buffer)
            }
            is AddGeotagExpectedLocationCompleted -> {
                HTFlex(1).print(buffer)

                externalCallId.print(buffer)
                // Same three-part shape as tag 0, but the result holds a location with deviation.
                // Only the tag tells the two apart.
                hTResultDraneTecLocationWithDeviationDraneTecLocationError.print(buffer)
            }
            is CancelLocateCompleted -> {
                // Tags 2 through 8 each carry only externalCallId. Their bytes differ only in the
                // leading tag value.
                HTFlex(2).print(buffer)

                externalCallId.print(buffer)
            }
            is CancelOrderCompleted -> {
                HTFlex(3).print(buffer)

                externalCallId.print(buffer)
            }
            is CancelSubscriptionToErrorsCompleted -> {
                HTFlex(4).print(buffer)

                externalCallId.print(buffer)
            }
            is CancelSubscriptionToIsAvailableCompleted -> {
                HTFlex(5).print(buffer)

                externalCallId.print(buffer)
            }
            is CancelSubscriptionToIsTrackingCompleted -> {
                HTFlex(6).print(buffer)

                externalCallId.print(buffer)
            }
            is CancelSubscriptionToLocationCompleted -> {
                HTFlex(7).print(buffer)

                externalCallId.print(buffer)
            }
            is CancelSubscriptionToOrdersCompleted -> {
                HTFlex(8).print(buffer)

                externalCallId.print(buffer)
            }
            is CheckGPSProviderAvailability -> {
                HTFlex(9).print(buffer)

                // This variant writes an internal call id rather than an externalCallId. Most
                // branches carry exactly one of these two kinds of id, and the branches without
                // either are noted where they occur.
                checkGpsProviderAvailabilityInternalCallId.print(buffer)
            }
            is CheckSelfPermission -> {
                HTFlex(10).print(buffer)

                checkSelfPermissionInternalCallId.print(buffer)
                // The call id is written before the string. A reader expecting the string first
                // would misread both.
                hTString.print(buffer)
            }
            is CompleteOrderCompleted -> {
                HTFlex(11).print(buffer)

                externalCallId.print(buffer)
            }
            is Crash -> {
                // Crash (tag 12) writes no call id at all, only its string, so its record is just
                // the tag followed by that one string.
                HTFlex(12).print(buffer)

                hTString.print(buffer)
            }
            is CreateNotificationChannel -> {
                HTFlex(13).print(buffer)

                androidShellCreateNotificationChannelInternalCallId.print(buffer)
                notificationChannelInfo.print(buffer)
            }
            is ForegroundService -> {
                HTFlex(14).print(buffer)

                // Tag 14 wraps a nested effect and writes no id here. Whatever
                // foregroundServiceEffect prints, including any tag of its own, follows HTFlex(14)
                // directly.
                foregroundServiceEffect.print(buffer)
            }
            is GetAllowMockLocationCompleted -> {
                HTFlex(15).print(buffer)

                externalCallId.print(buffer)
                // Tags 15, 22 and 24 all write an externalCallId followed by one boolean, so their
                // bytes are laid out the same way. A reader must use the leading tag to tell them
                // apart.
                hTBoolean.print(buffer)
            }
            is GetAppData -> {
                HTFlex(16).print(buffer)

                androidShellGetAppDataInternalCallId.print(buffer)
            }
            is GetApplicationExitInfo -> {
                HTFlex(17).print(buffer)

                getApplicationExitInfoInternalCallId.print(buffer)
            }
            is GetBatteryStatus -> {
                HTFlex(18).print(buffer)

                androidShellGetBatteryStatusInternalCallId.print(buffer)
            }
            is GetDeviceIDCompleted -> {
                HTFlex(19).print(buffer)

                externalCallId.print(buffer)
                // GetDeviceIDCompleted writes deviceIdString where other string-returning
                // completions write hTString. The position is the same: right after
                // externalCallId.
                deviceIdString.print(buffer)
            }
            is GetDynamicPublishableKeyCompleted -> {
                HTFlex(20).print(buffer)

                externalCallId.print(buffer)
                hTString.print(buffer)
            }
            is GetErrorsCompleted -> {
                HTFlex(21).print(buffer)

                externalCallId.print(buffer)
                hTSetDraneTecError.print(buffer)
            }
            is GetIsAvailableCompleted -> {
                HTFlex(22).print(buffer)

                externalCallId.print(buffer)
                hTBoolean.print(buffer)
            }
            is GetIsInsideGeofenceCompleted -> {
                HTFlex(23).print(buffer)

                externalCallId.print(buffer)
                // Tag 23 carries a result whose success side is a boolean. Tag 25 below reuses the
                // location result type written for tag 0.
                hTResultHTBooleanDraneTecLocationError.print(buffer)
            }
            is GetIsTrackingCompleted -> {
                HTFlex(24).print(buffer)

                externalCallId.print(buffer)
                hTBoolean.print(buffer)
            }
            is GetLocationCompleted -> {
                HTFlex(25).print(buffer)

                externalCallId.print(buffer)
                hTResultDraneTecLocationDraneTecLocationError.print(buffer)
            }
            is GetManifestMetadataValueBoolean -> {
                HTFlex(26).print(buffer)

                androidShellGetManifestMetadataValueBooleanInternalCallId.print(buffer)
                hTString.print(buffer)
            }
            is GetManifestMetadataValueFloat -> {
                HTFlex(27).print(buffer)

                androidShellGetManifestMetadataValueFloatInternalCallId.print(buffer)
                hTString.print(buffer)
            }
            is GetManifestMetadataValueInt -> {
                HTFlex(28).print(buffer)

                androidShellGetManifestMetadataValueIntInternalCallId.print(buffer)
                hTString.print(buffer)
            }
            is GetManifestMetadataValueString -> {
                HTFlex(29).print(buffer)

                androidShellGetManifestMetadataValueStringInternalCallId.print(buffer)
                hTString.print(buffer)
            }
            is GetMetadataCompleted -> {
                HTFlex(30).print(buffer)

                externalCallId.print(buffer)
                hTMapHTStringHTJson.print(buffer)
            }
            is GetNameCompleted -> {
                HTFlex(31).print(buffer)

                externalCallId.print(buffer)
                hTString.print(buffer)
            }
            is GetOrdersCompleted -> {
                HTFlex(32).print(buffer)

                externalCallId.print(buffer)
                hTListDraneTecOrder.print(buffer)
            }
            is GetPowerManagerStatus -> {
                HTFlex(33).print(buffer)

                androidShellGetPowerManagerStatusInternalCallId.print(buffer)
            }
            is GetPreRustSdkState -> {
                HTFlex(34).print(buffer)

                androidShellGetPreRustSdkStateInternalCallId.print(buffer)
            }
            is GetPushToken -> {
                HTFlex(35).print(buffer)

                androidShellGetPushTokenInternalCallId.print(buffer)
                // Besides its call id, tag 35 writes a plugin request with a unit payload. It is
                // one of the few shell requests with a second field.
                pluginRequestHTUnit.print(buffer)
            }
            is GetResourceDrawable -> {
                HTFlex(36).print(buffer)

                androidShellGetResourceDrawableInternalCallId.print(buffer)
                // Tags 36 and 37 write the same pair, a call id then an int, and differ only in
                // the tag.
                hTInt.print(buffer)
            }
            is GetResourceString -> {
                HTFlex(37).print(buffer)

                androidShellGetResourceStringInternalCallId.print(buffer)
                hTInt.print(buffer)
            }
            is GetSystemFeatures -> {
                HTFlex(38).print(buffer)

                androidShellGetSystemFeaturesInternalCallId.print(buffer)
            }
            is GetWorkerHandleCompleted -> {
                HTFlex(39).print(buffer)

                externalCallId.print(buffer)
                hTString.print(buffer)
            }
            is LocateCompleted -> {
                HTFlex(40).print(buffer)

                externalCallId.print(buffer)
            }
            is LocateValue -> {
                HTFlex(41).print(buffer)

                // The value-delivery branches (41, 59, 62, 64, 67, 69) share one layout:
                // callbackId, then the internal call id, then callbackExecutionThread, then the
                // payload. Only the last field's type differs among them.
                callbackId.print(buffer)
                androidShellLocateValueInternalCallId.print(buffer)
                callbackExecutionThread.print(buffer)
                hTResultDraneTecLocationHTSetDraneTecError.print(buffer)
            }
            is LocationProviderClient -> {
                HTFlex(42).print(buffer)

                // Tag 42 is the second wrapper branch. Like tag 14, it writes no id and hands the
                // rest of the record to the nested locationProviderClientEffect.
                locationProviderClientEffect.print(buffer)
            }
            is RemoveLocateCallback -> {
                HTFlex(43).print(buffer)

                // Tags 43 through 48 write callbackId first and the internal call id second. This
                // is the same order the value branches use for their first two fields.
                callbackId.print(buffer)
                androidShellRemoveLocateCallbackInternalCallId.print(buffer)
            }
            is RemoveSubscribeToErrorsCallback -> {
                HTFlex(44).print(buffer)

                callbackId.print(buffer)
                androidShellRemoveSubscribeToErrorsCallbackInternalCallId.print(buffer)
            }
            is RemoveSubscribeToIsAvailableCallback -> {
                HTFlex(45).print(buffer)

                callbackId.print(buffer)
                androidShellRemoveSubscribeToIsAvailableCallbackInternalCallId.print(buffer)
            }
            is RemoveSubscribeToIsTrackingCallback -> {
                HTFlex(46).print(buffer)

                callbackId.print(buffer)
                androidShellRemoveSubscribeToIsTrackingCallbackInternalCallId.print(buffer)
            }
            is RemoveSubscribeToLocationCallback -> {
                HTFlex(47).print(buffer)

                callbackId.print(buffer)
                androidShellRemoveSubscribeToLocationCallbackInternalCallId.print(buffer)
            }
            is RemoveSubscribeToOrdersCallback -> {
                HTFlex(48).print(buffer)

                callbackId.print(buffer)
                androidShellRemoveSubscribeToOrdersCallbackInternalCallId.print(buffer)
            }
            is SetAllowMockLocationCompleted -> {
                HTFlex(49).print(buffer)

                externalCallId.print(buffer)
            }
            is SetDynamicPublishableKeyCompleted -> {
                HTFlex(50).print(buffer)

                externalCallId.print(buffer)
            }
            is SetIsAvailableCompleted -> {
                HTFlex(51).print(buffer)

                externalCallId.print(buffer)
            }
            is SetIsTrackingCompleted -> {
                HTFlex(52).print(buffer)

                externalCallId.print(buffer)
            }
            is SetMetadataCompleted -> {
                HTFlex(53).print(buffer)

                externalCallId.print(buffer)
            }
            is SetNameCompleted -> {
                HTFlex(54).print(buffer)

                externalCallId.print(buffer)
            }
            is SetWorkerHandleCompleted -> {
                HTFlex(55).print(buffer)

                externalCallId.print(buffer)
            }
            is SubscribeToActivity -> {
                HTFlex(56).print(buffer)

                // SubscribeToActivity writes its period before its call id, the reverse of the
                // id-first order most branches use. A reader must take the period from the first
                // field after tag 56.
                updatePeriodMillis.print(buffer)
                androidShellSubscribeToActivityInternalCallId.print(buffer)
            }
            is SubscribeToBatteryIntents -> {
                HTFlex(57).print(buffer)

                androidShellSubscribeToBatteryIntentsInternalCallId.print(buffer)
            }
            is SubscribeToErrorsCompleted -> {
                HTFlex(58).print(buffer)

                externalCallId.print(buffer)
            }
            is SubscribeToErrorsValue -> {
                HTFlex(59).print(buffer)

                callbackId.print(buffer)
                androidShellSubscribeToErrorsValueInternalCallId.print(buffer)
                callbackExecutionThread.print(buffer)
                // Tag 59 delivers an error set with the value layout. Tag 21 carries a set of the
                // same type, but after an externalCallId instead.
                hTSetDraneTecError.print(buffer)
            }
            is SubscribeToGPSProviderAvailability -> {
                HTFlex(60).print(buffer)

                androidShellSubscribeToGpsProviderAvailabilityInternalCallId.print(buffer)
            }
            is SubscribeToIsAvailableCompleted -> {
                HTFlex(61).print(buffer)

                externalCallId.print(buffer)
            }
            is SubscribeToIsAvailableValue -> {
                HTFlex(62).print(buffer)

                callbackId.print(buffer)
                androidShellSubscribeToIsAvailableValueInternalCallId.print(buffer)
                callbackExecutionThread.print(buffer)
                // Tags 62 and 64 both end in a boolean after the three shared value fields. Only
                // the tag separates availability updates from tracking updates.
                hTBoolean.print(buffer)
            }
            is SubscribeToIsTrackingCompleted -> {
                HTFlex(63).print(buffer)

                externalCallId.print(buffer)
            }
            is SubscribeToIsTrackingValue -> {
                HTFlex(64).print(buffer)

                callbackId.print(buffer)
                androidShellSubscribeToIsTrackingValueInternalCallId.print(buffer)
                callbackExecutionThread.print(buffer)
                hTBoolean.print(buffer)
            }
            is SubscribeToLifecycleEvents -> {
                HTFlex(65).print(buffer)

                androidShellSubscribeToLifecycleInternalCallId.print(buffer)
            }
            is SubscribeToLocationCompleted -> {
                HTFlex(66).print(buffer)

                externalCallId.print(buffer)
            }
            is SubscribeToLocationValue -> {
                HTFlex(67).print(buffer)

                callbackId.print(buffer)
                androidShellSubscribeToLocationValueInternalCallId.print(buffer)
                callbackExecutionThread.print(buffer)
                hTResultDraneTecLocationDraneTecLocationError.print(buffer)
            }
            is SubscribeToOrdersCompleted -> {
                HTFlex(68).print(buffer)

                externalCallId.print(buffer)
            }
            is SubscribeToOrdersValue -> {
                HTFlex(69).print(buffer)

                callbackId.print(buffer)
                androidShellSubscribeToOrdersValueInternalCallId.print(buffer)
                callbackExecutionThread.print(buffer)
                hTListDraneTecOrder.print(buffer)
            }
            is SubscribeToScreenStatusIntents -> {
                HTFlex(70).print(buffer)

                androidShellSubscribeToScreenStatusIntentsInternalCallId.print(buffer)
            }
            is SubscribeToSteps -> {
                HTFlex(71).print(buffer)

                // Like tag 56, tag 71 puts its sensor period before the call id. The period is
                // named in microseconds, while tag 56's is named in milliseconds.
                sensorUpdatePeriodMicroseconds.print(buffer)
                androidShellSubscribeToStepsInternalCallId.print(buffer)
            }
            is TrackOrderCompleted -> {
                HTFlex(72).print(buffer)

                externalCallId.print(buffer)
                // TrackOrderCompleted is the only completion whose result has a string error side
                // and an order-list success side.
                hTResultHTListDraneTecOrderHTString.print(buffer)
            }
            is UnsubscribeFromActivity -> {
                HTFlex(73).print(buffer)

                androidShellUnsubscribeFromActivityInternalCallId.print(buffer)
            }
            is UnsubscribeFromBatteryIntents -> {
                HTFlex(74).print(buffer)

                androidShellUnsubscribeFromBatteryIntentsInternalCallId.print(buffer)
            }
            is UnsubscribeFromGPSProviderAvailability -> {
                HTFlex(75).print(buffer)

                // Each unsubscribe branch (73 through 78) writes a single internal call id, with
                // no callbackId.
                androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId.print(buffer)
            }
            is UnsubscribeFromLifecycleEvents -> {
                HTFlex(76).print(buffer)

                androidShellUnsubscribeFromLifecycleInternalCallId.print(buffer)
            }
            is UnsubscribeFromScreenStatusIntents -> {
                HTFlex(77).print(buffer)

                androidShellUnsubscribeFromScreenStatusIntentsInternalCallId.print(buffer)
            }
            is UnsubscribeFromSteps -> {
                // Tag 78 is the highest number in use. A new subtype given the next unused number,
                // 79, leaves every existing tag as it is.
                HTFlex(78).print(buffer)

                androidShellUnsubscribeFromStepsInternalCallId.print(buffer)
            }
        }
    }
}
