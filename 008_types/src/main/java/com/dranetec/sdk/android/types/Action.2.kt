/*
 * Serializes every Action value into a caller-supplied ByteBuffer. Each variant is written as an
 * HTFlex holding a numeric tag, then each of that variant's fields through the field's own print
 * method. The tag is the only marker of which variant follows, and no length or end marker is
 * written, so anyone reading the bytes must know which fields follow each tag and in what order.
 * Tags run from 0 to 91 with no gaps or repeats. Most follow the alphabetical order of the variant
 * names but a few do not, so the numbers must be kept as written rather than rebuilt from names.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * Being sealed, the set of subclasses is fixed, which lets print dispatch with one `when` in which
 * each variant has exactly one branch and one tag number.
 */
sealed class Action : HTPrintable {
    /**
     * Has no fields, so its whole encoding is tag 48 alone.
     */
    object OnBootCompleted : Action()

    // Writes the variant tag of the action, followed by its fields in declaration order.
    override fun print(buffer: ByteBuffer) {
        /**
         * Each branch writes the tag first and the fields after it. Any exception from a nested
         * print leaves print at once, possibly after part of the variant is already in the buffer.
         * This method checks no buffer capacity of its own.
         */
        when (this) {
            is AddGeotag -> {
                // Example: an AddGeotag writes tag 0, then externalCallId, HTString, orderStatus
                // and the map, five items in this order. Swapping any two lines changes the byte
                // layout even though the same values are written.
                HTFlex(0).print(buffer)
                this.externalCallId.print(buffer)
                this.HTString.print(buffer)
                this.orderStatus.print(buffer)
                this.HTMapHTStringHTJson.print(buffer)
            }
            is AddGeotagDeprecated -> {
                // The deprecated form keeps only externalCallId and the map. Its byte run is
                // shorter than tag 0's and has to be read with its own layout.
                HTFlex(1).print(buffer)
                this.externalCallId.print(buffer)
                this.HTMapHTStringHTJson.print(buffer)
            }
            is AddGeotagExpectedLocation -> {
                // Same four fields as tag 0 in the same order, with draneTecLocation appended
                // last. After the tag, the first four items line up with an AddGeotag encoding.
                HTFlex(2).print(buffer)
                this.externalCallId.print(buffer)
                this.HTString.print(buffer)
                this.orderStatus.print(buffer)
                this.HTMapHTStringHTJson.print(buffer)
                this.draneTecLocation.print(buffer)
            }
            is AddGeotagExpectedLocationDeprecated -> {
                // Mirrors tag 1 with the location appended, the same way tag 2 extends tag 0.
                HTFlex(3).print(buffer)
                this.externalCallId.print(buffer)
                this.HTMapHTStringHTJson.print(buffer)
                this.draneTecLocation.print(buffer)
            }
            is CancelLocate -> {
                // CancelLocate and the CancelSubscriptionTo variants (tags 4 and 6 to 10) share
                // one layout: the request's externalCallId, then the callbackId it refers to.
                // CancelOrder at tag 5 instead writes an HTString second.
                HTFlex(4).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is CancelOrder -> {
                HTFlex(5).print(buffer)
                this.externalCallId.print(buffer)
                this.HTString.print(buffer)
            }
            is CancelSubscriptionToErrors -> {
                HTFlex(6).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is CancelSubscriptionToIsAvailable -> {
                HTFlex(7).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is CancelSubscriptionToIsTracking -> {
                HTFlex(8).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is CancelSubscriptionToLocation -> {
                HTFlex(9).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is CancelSubscriptionToOrders -> {
                HTFlex(10).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is CheckGPSProviderAvailabilityCompleted -> {
                HTFlex(11).print(buffer)
                // Variants named ...Completed carry an internal call id in place of
                // externalCallId. The id always comes first and any result value second.
                this.checkGpsProviderAvailabilityInternalCallId.print(buffer)
                this.HTResultHTBooleanAndroidError.print(buffer)
            }
            is CheckSelfPermissionCompleted -> {
                HTFlex(12).print(buffer)
                this.checkSelfPermissionInternalCallId.print(buffer)
                this.HTInt.print(buffer)
            }
            is CompleteOrder -> {
                HTFlex(13).print(buffer)
                this.externalCallId.print(buffer)
                this.HTString.print(buffer)
            }
            is CreateNotificationChannelCompleted -> {
                HTFlex(14).print(buffer)
                this.androidShellCreateNotificationChannelInternalCallId.print(buffer)
                this.HTResultHTUnitAndroidError.print(buffer)
            }
            is ForegroundService -> {
                HTFlex(15).print(buffer)
                // Tag 15 wraps a nested action type whose own print writes its encoding right
                // after this tag, so the outer tag and the inner bytes together identify the
                // operation.
                this.foregroundServiceAction.print(buffer)
            }
            is GetAllowMockLocation -> {
                // Plain getter requests (tags 16, 20 to 23, 25, 26, 31 to 33 and 40) write only
                // externalCallId, so exactly one item follows the tag.
                HTFlex(16).print(buffer)
                this.externalCallId.print(buffer)
            }
            is GetAppDataCompleted -> {
                HTFlex(17).print(buffer)
                this.androidShellGetAppDataInternalCallId.print(buffer)
                this.HTResultAndroidAppDataAndroidError.print(buffer)
            }
            is GetApplicationExitInfoCompleted -> {
                HTFlex(18).print(buffer)
                this.getApplicationExitInfoInternalCallId.print(buffer)
                this.HTOptionalApplicationExitInfo.print(buffer)
            }
            is GetBatteryStatusCompleted -> {
                HTFlex(19).print(buffer)
                this.androidShellGetBatteryStatusInternalCallId.print(buffer)
                this.HTResultHTOptionalBatteryStatusAndroidError.print(buffer)
            }
            is GetDeviceID -> {
                HTFlex(20).print(buffer)
                this.externalCallId.print(buffer)
            }
            is GetDynamicPublishableKey -> {
                HTFlex(21).print(buffer)
                this.externalCallId.print(buffer)
            }
            is GetErrors -> {
                HTFlex(22).print(buffer)
                this.externalCallId.print(buffer)
            }
            is GetIsAvailable -> {
                HTFlex(23).print(buffer)
                this.externalCallId.print(buffer)
            }
            is GetIsInsideGeofence -> {
                // The one getter with an argument: after externalCallId comes an HTString, so tag
                // 24 carries two items where the other getters carry one.
                HTFlex(24).print(buffer)
                this.externalCallId.print(buffer)
                this.HTString.print(buffer)
            }
            is GetIsTracking -> {
                HTFlex(25).print(buffer)
                this.externalCallId.print(buffer)
            }
            is GetLocation -> {
                HTFlex(26).print(buffer)
                this.externalCallId.print(buffer)
            }
            is GetManifestMetadataValueBooleanCompleted -> {
                HTFlex(27).print(buffer)
                this.androidShellGetManifestMetadataValueBooleanInternalCallId.print(buffer)
                this.HTResultGetManifestMetadataValueResponseHTBooleanAndroidError.print(buffer)
            }
            is GetManifestMetadataValueFloatCompleted -> {
                HTFlex(28).print(buffer)
                this.androidShellGetManifestMetadataValueFloatInternalCallId.print(buffer)
                this.HTResultGetManifestMetadataValueResponseHTFloatAndroidError.print(buffer)
            }
            is GetManifestMetadataValueIntCompleted -> {
                HTFlex(29).print(buffer)
                this.androidShellGetManifestMetadataValueIntInternalCallId.print(buffer)
                this.HTResultGetManifestMetadataValueResponseHTIntAndroidError.print(buffer)
            }
            is GetManifestMetadataValueStringCompleted -> {
                HTFlex(30).print(buffer)
                this.androidShellGetManifestMetadataValueStringInternalCallId.print(buffer)
                this.HTResultGetManifestMetadataValueResponseHTStringAndroidError.print(buffer)
            }
            is GetMetadata -> {
                HTFlex(31).print(buffer)
                this.externalCallId.print(buffer)
            }
            is GetName -> {
                HTFlex(32).print(buffer)
                this.externalCallId.print(buffer)
            }
            is GetOrders -> {
                HTFlex(33).print(buffer)
                this.externalCallId.print(buffer)
            }
            is GetPowerManagerStatusCompleted -> {
                HTFlex(34).print(buffer)
                this.androidShellGetPowerManagerStatusInternalCallId.print(buffer)
                this.HTResultAndroidPowerManagerStatusAndroidError.print(buffer)
            }
            is GetPreRustSdkStateCompleted -> {
                HTFlex(35).print(buffer)
                this.androidShellGetPreRustSdkStateInternalCallId.print(buffer)
                this.preRustSdkState.print(buffer)
            }
            is GetPushTokenCompleted -> {
                HTFlex(36).print(buffer)
                this.androidShellGetPushTokenInternalCallId.print(buffer)
                this.pluginResponseHTOptionalHTString.print(buffer)
            }
            is GetResourceDrawableCompleted -> {
                HTFlex(37).print(buffer)
                this.androidShellGetResourceDrawableInternalCallId.print(buffer)
                // Reuses the same result type as tag 14, so the two tags are told apart only by
                // their number and their call id type.
                this.HTResultHTUnitAndroidError.print(buffer)
            }
            is GetResourceStringCompleted -> {
                HTFlex(38).print(buffer)
                this.androidShellGetResourceStringInternalCallId.print(buffer)
                this.HTResultHTStringAndroidError.print(buffer)
            }
            is GetSystemFeaturesCompleted -> {
                HTFlex(39).print(buffer)
                this.androidShellGetSystemFeaturesInternalCallId.print(buffer)
                this.HTResultHTListFeatureInfoAndroidError.print(buffer)
            }
            is GetWorkerHandle -> {
                HTFlex(40).print(buffer)
                this.externalCallId.print(buffer)
            }
            is InitFinished -> {
                // Writes no call id at all, only the result after tag 41.
                HTFlex(41).print(buffer)
                this.HTResultHTUnitAndroidError.print(buffer)
            }
            is Locate -> {
                HTFlex(42).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is LocateValueCompleted -> {
                HTFlex(43).print(buffer)
                // Some Completed variants (43, 54 to 59, 68, 70, 72, 74, 76, 79, 81, 82, 86, 87
                // and 89) write only their internal call id and no result value.
                this.androidShellLocateValueInternalCallId.print(buffer)
            }
            is LocationProviderClient -> {
                HTFlex(44).print(buffer)
                // Like tag 15, delegates the rest of the encoding to a nested action's print.
                this.locationProviderClientAction.print(buffer)
            }
            is OnActivityChanged -> {
                HTFlex(45).print(buffer)
                // Event variants 45 to 52, except 48, carry no call id. A single item follows the
                // tag, either a result or an event value.
                this.HTResultHTOptionalHTActivityInfoAndroidError.print(buffer)
            }
            is OnBatteryIntentReceived -> {
                HTFlex(46).print(buffer)
                this.batteryIntent.print(buffer)
            }
            is OnScreenStatusIntentReceived -> {
                HTFlex(47).print(buffer)
                this.screenStatusIntent.print(buffer)
            }
            is OnBootCompleted -> {
                // Tag 48 sits between OnScreenStatusIntentReceived (47) and OnLifecycleEvent (49),
                // out of alphabetical order. The numbers are not derived from name order and must
                // not be renumbered if branches are sorted.
                HTFlex(48).print(buffer)
            }
            is OnLifecycleEvent -> {
                HTFlex(49).print(buffer)
                this.lifecycleEvent.print(buffer)
            }
            is OnServiceCallbackEvent -> {
                HTFlex(50).print(buffer)
                this.serviceCallbackEvent.print(buffer)
            }
            is OnStepsEvent -> {
                HTFlex(51).print(buffer)
                this.HTResultHTSensorEventAndroidError.print(buffer)
            }
            is OnStepsAccuracyChanged -> {
                HTFlex(52).print(buffer)
                this.HTResultHTIntAndroidError.print(buffer)
            }
            is PluginRegistered -> {
                HTFlex(53).print(buffer)
                this.HTPluginInfo.print(buffer)
            }
            is RemoveLocateCallbackCompleted -> {
                HTFlex(54).print(buffer)
                this.androidShellRemoveLocateCallbackInternalCallId.print(buffer)
            }
            is RemoveSubscribeToErrorsCallbackCompleted -> {
                HTFlex(55).print(buffer)
                this.androidShellRemoveSubscribeToErrorsCallbackInternalCallId.print(buffer)
            }
            is RemoveSubscribeToIsAvailableCallbackCompleted -> {
                HTFlex(56).print(buffer)
                this.androidShellRemoveSubscribeToIsAvailableCallbackInternalCallId.print(buffer)
            }
            is RemoveSubscribeToIsTrackingCallbackCompleted -> {
                HTFlex(57).print(buffer)
                this.androidShellRemoveSubscribeToIsTrackingCallbackInternalCallId.print(buffer)
            }
            is RemoveSubscribeToLocationCallbackCompleted -> {
                HTFlex(58).print(buffer)
                this.androidShellRemoveSubscribeToLocationCallbackInternalCallId.print(buffer)
            }
            is RemoveSubscribeToOrdersCallbackCompleted -> {
                HTFlex(59).print(buffer)
                this.androidShellRemoveSubscribeToOrdersCallbackInternalCallId.print(buffer)
            }
            is SendErrorAction -> {
                HTFlex(60).print(buffer)
                // Carries only the error value, with no call id.
                this.androidError.print(buffer)
            }
            is SetAllowMockLocation -> {
                HTFlex(61).print(buffer)
                this.externalCallId.print(buffer)
                // Setters (61 to 67) write externalCallId, then the new value. That value is an
                // HTBoolean for 61, 63 and 64, an HTString for 62, 66 and 67, and the map for 65,
                // so the tag alone decides how the second item must be read.
                this.HTBoolean.print(buffer)
            }
            is SetDynamicPublishableKey -> {
                HTFlex(62).print(buffer)
                this.externalCallId.print(buffer)
                this.HTString.print(buffer)
            }
            is SetIsAvailable -> {
                HTFlex(63).print(buffer)
                this.externalCallId.print(buffer)
                this.HTBoolean.print(buffer)
            }
            is SetIsTracking -> {
                HTFlex(64).print(buffer)
                this.externalCallId.print(buffer)
                this.HTBoolean.print(buffer)
            }
            is SetMetadata -> {
                HTFlex(65).print(buffer)
                this.externalCallId.print(buffer)
                this.HTMapHTStringHTJson.print(buffer)
            }
            is SetName -> {
                HTFlex(66).print(buffer)
                this.externalCallId.print(buffer)
                this.HTString.print(buffer)
            }
            is SetWorkerHandle -> {
                HTFlex(67).print(buffer)
                this.externalCallId.print(buffer)
                this.HTString.print(buffer)
            }
            is SubscribeToGPSProviderAvailabilityCompleted -> {
                HTFlex(68).print(buffer)
                // Tag 68 comes before SubscribeToActivityCompleted (69) even though it sorts after
                // it by name, another place where the numbers follow no name order.
                this
                    .androidShellSubscribeToGpsProviderAvailabilityInternalCallId
                    .print(buffer)
            }
            is SubscribeToActivityCompleted -> {
                // Writes a unit result after the id, unlike tags 68 and 70 on either side, which
                // write the id alone.
                HTFlex(69).print(buffer)
                this.androidShellSubscribeToActivityInternalCallId.print(buffer)
                this.HTResultHTUnitAndroidError.print(buffer)
            }
            is SubscribeToBatteryIntentsCompleted -> {
                HTFlex(70).print(buffer)
                this.androidShellSubscribeToBatteryIntentsInternalCallId.print(buffer)
            }
            is SubscribeToErrors -> {
                // Subscribe requests (71, 73, 75, 78 and 80) use the same
                // externalCallId-then-callbackId layout as the cancel requests at 6 to 10. Each is
                // numbered directly before its matching ...ValueCompleted tag, which writes only
                // an internal call id.
                HTFlex(71).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is SubscribeToErrorsValueCompleted -> {
                HTFlex(72).print(buffer)
                this.androidShellSubscribeToErrorsValueInternalCallId.print(buffer)
            }
            is SubscribeToIsAvailable -> {
                HTFlex(73).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is SubscribeToIsAvailableValueCompleted -> {
                HTFlex(74).print(buffer)
                this.androidShellSubscribeToIsAvailableValueInternalCallId.print(buffer)
            }
            is SubscribeToIsTracking -> {
                HTFlex(75).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is SubscribeToIsTrackingValueCompleted -> {
                HTFlex(76).print(buffer)
                this.androidShellSubscribeToIsTrackingValueInternalCallId.print(buffer)
            }
            is SubscribeToLifecycleEventsCompleted -> {
                HTFlex(77).print(buffer)
                this.androidShellSubscribeToLifecycleInternalCallId.print(buffer)
                this.HTResultHTUnitAndroidError.print(buffer)
            }
            is SubscribeToLocation -> {
                HTFlex(78).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is SubscribeToLocationValueCompleted -> {
                HTFlex(79).print(buffer)
                this.androidShellSubscribeToLocationValueInternalCallId.print(buffer)
            }
            is SubscribeToOrders -> {
                HTFlex(80).print(buffer)
                this.externalCallId.print(buffer)
                this.callbackId.print(buffer)
            }
            is SubscribeToOrdersValueCompleted -> {
                HTFlex(81).print(buffer)
                this.androidShellSubscribeToOrdersValueInternalCallId.print(buffer)
            }
            is SubscribeToScreenStatusIntentsCompleted -> {
                HTFlex(82).print(buffer)
                this.androidShellSubscribeToScreenStatusIntentsInternalCallId.print(buffer)
            }
            is SubscribeToStepsCompleted -> {
                HTFlex(83).print(buffer)
                this.androidShellSubscribeToStepsInternalCallId.print(buffer)
                // Unlike the unit results written by the other subscribe and unsubscribe
                // completions, this one carries an optional boolean inside the result.
                this.HTResultHTOptionalHTBooleanAndroidError.print(buffer)
            }
            is TrackOrderAction -> {
                HTFlex(84).print(buffer)
                this.externalCallId.print(buffer)
                this.orderTrackMode.print(buffer)
                // Three items follow tag 84: externalCallId, the track mode, then the list of
                // orders, with the mode always ahead of the list.
                this.HTListTrackOrder.print(buffer)
            }
            is UnsubscribeFromActivityCompleted -> {
                HTFlex(85).print(buffer)
                this
                    .androidShellUnsubscribeFromActivityInternalCallId
                    .print(buffer)
                // Like tags 88 and 90, an unsubscribe completion that adds a unit result after its
                // id. Tags 86, 87 and 89 write the id alone.
                this.HTResultHTUnitAndroidError.print(buffer)
            }
            is UnsubscribeFromBatteryIntentsCompleted -> {
                HTFlex(86).print(buffer)
                this
                    .androidShellUnsubscribeFromBatteryIntentsInternalCallId
                    .print(buffer)
            }
            is UnsubscribeFromGPSProviderAvailabilityCompleted -> {
                HTFlex(87).print(buffer)
                this
                    .androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId
                    .print(buffer)
            }
            is UnsubscribeFromLifecycleEventsCompleted -> {
                HTFlex(88).print(buffer)
                this.androidShellUnsubscribeFromLifecycleInternalCallId.print(buffer)
                this.HTResultHTUnitAndroidError.print(buffer)
            }
            is UnsubscribeFromScreenStatusIntentsCompleted -> {
                HTFlex(89).print(buffer)
                this
                    .androidShellUnsubscribeFromScreenStatusIntentsInternalCallId
                    .print(buffer)
            }
            is UnsubscribeFromStepsCompleted -> {
                HTFlex(90).print(buffer)
                this.androidShellUnsubscribeFromStepsInternalCallId.print(buffer)
                this.HTResultHTUnitAndroidError.print(buffer)
            }
            is UpdateGPSProviderAvailability -> {
                HTFlex(91).print(buffer)
                // Tag 91 is the highest in use. Giving a new variant the next free number leaves
                // every existing encoding unchanged, while reusing or changing an existing number
                // alters what already-defined variants write.
                this.HTBoolean.print(buffer)
            }
        }
    }
}
