/*
 * Decodes a tagged binary encoding into instances of the sealed Action type. Parser.parse first
 * reads a numeric tag with HTFlex.Parser. It then picks the subtype for that tag and fills its
 * constructor by running field parsers one after another on the same ByteBuffer. Nested values are
 * decoded by composing generic parsers such as HTResult, HTOptional, HTMap and HTList around
 * element parsers, so the shape of a field is fixed by how those parsers are nested. Every tag
 * from 0 to 91 maps to one subtype, and any other tag ends in an exception.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * Sealed, so a when over an Action can list every subtype without needing an else branch; every
 * subtype is also HTPrintable through this base.
 */
public sealed class Action: HTPrintable {

    /**
     * A field-less singleton, so every decode of tag 48 yields this same instance rather than a
     * new object.
     */
    object OnBootCompleted: Action() {
    }

    /**
     * Reads a tag from the buffer and builds the matching Action subtype.
     */
    public object Parser: com.dranetec.sdk.android.types.Parser<Action> {
        /**
         * Kotlin evaluates named arguments in the order they are written at the call site, so each
         * branch reads its fields in the listed order. That order, not the constructor's parameter
         * order, must match the order in which the bytes were written. Example: tag 4 reads an
         * ExternalCallId, then a CallbackId, and returns a CancelLocate holding both.
         */
        override fun parse(buffer: ByteBuffer): Action = when(HTFlex.Parser.parse(buffer)) {
            // Tags 0 and 1 share externalCallId and metadata, and the non-deprecated form also
            // reads name and orderStatus between them. A fresh HTMap parser with string keys and
            // JSON values is built on each call.
            0 -> AddGeotag(
externalCallId = ExternalCallId.Parser.parse(buffer),
name = HTString.Parser.parse(buffer),
orderStatus = OrderStatus.Parser.parse(buffer),
metadata = HTMap.Parser(HTString.Parser, HTJson.Parser).parse(buffer),
)
            1 -> AddGeotagDeprecated(
externalCallId = ExternalCallId.Parser.parse(buffer),
metadata = HTMap.Parser(HTString.Parser, HTJson.Parser).parse(buffer),
)
            // Location is read last, after metadata, whereas tag 0 stops at metadata.
            2 -> AddGeotagExpectedLocation(
externalCallId = ExternalCallId.Parser.parse(buffer),
name = HTString.Parser.parse(buffer),
orderStatus = OrderStatus.Parser.parse(buffer),
metadata = HTMap.Parser(HTString.Parser, HTJson.Parser).parse(buffer),
location = DraneTecLocation.Parser.parse(buffer),
)
            // The deprecated form drops name and orderStatus but still reads metadata before
            // location, matching tag 2 minus those two fields.
            3 -> AddGeotagExpectedLocationDeprecated(
externalCallId = ExternalCallId.Parser.parse(buffer),
metadata = HTMap.Parser(HTString.Parser, HTJson.Parser).parse(buffer),
location = DraneTecLocation.Parser.parse(buffer),
)
            // Tags 4 and 6 to 10 all carry the same two fields, an ExternalCallId followed by a
            // CallbackId, and differ only in the subtype built.
            4 -> CancelLocate(
externalCallId = ExternalCallId.Parser.parse(buffer),
callbackId = CallbackId.Parser.parse(buffer),
)
            // Tags 5, 13 and 24 read the order id as a plain HTString after the call id.
            5 -> CancelOrder(
externalCallId = ExternalCallId.Parser.parse(buffer),
orderId = HTString.Parser.parse(buffer),
)
            6 -> CancelSubscriptionToErrors(
externalCallId = ExternalCallId.Parser.parse(buffer),
callbackId = CallbackId.Parser.parse(buffer),
)
            7 -> CancelSubscriptionToIsAvailable(
externalCallId = ExternalCallId.Parser.parse(buffer),
callbackId = CallbackId.Parser.parse(buffer),
)
            8 -> CancelSubscriptionToIsTracking(
externalCallId = ExternalCallId.Parser.parse(buffer),
callbackId = CallbackId.Parser.parse(buffer),
)
            9 -> CancelSubscriptionToLocation(
externalCallId = ExternalCallId.Parser.parse(buffer),
callbackId = CallbackId.Parser.parse(buffer),
)
            10 -> CancelSubscriptionToOrders(
externalCallId = ExternalCallId.Parser.parse(buffer),
callbackId = CallbackId.Parser.parse(buffer),
)
            // Completion tags carry an internal call id of their own type, then usually an
            // HTResult pairing a success parser with AndroidError for the failure side.
            11 -> CheckGPSProviderAvailabilityCompleted(
internalCallId = CheckGpsProviderAvailabilityInternalCallId.Parser.parse(buffer),
result = HTResult.Parser(HTBoolean.Parser, AndroidError.Parser).parse(buffer),
)
            // Unlike most completions, this one holds a bare HTInt with no HTResult around it, so
            // no AndroidError is decoded for this tag.
            12 -> CheckSelfPermissionCompleted(
internalCallId = CheckSelfPermissionInternalCallId.Parser.parse(buffer),
value = HTInt.Parser.parse(buffer),
)
            13 -> CompleteOrder(
externalCallId = ExternalCallId.Parser.parse(buffer),
orderId = HTString.Parser.parse(buffer),
)
            14 -> CreateNotificationChannelCompleted(
internalCallId = AndroidShellCreateNotificationChannelInternalCallId.Parser.parse(buffer),
result = HTResult.Parser(HTUnit.Parser, AndroidError.Parser).parse(buffer),
)
            // No call id is read; the single field is decoded entirely by the
            // ForegroundServiceAction parser.
            15 -> ForegroundService(
foregroundServiceAction = ForegroundServiceAction.Parser.parse(buffer),
)
            // Tags 16, 20 to 23, 25, 26, 31 to 33 and 40 read only an ExternalCallId after the
            // tag.
            16 -> GetAllowMockLocation(
externalCallId = ExternalCallId.Parser.parse(buffer),
)
            17 -> GetAppDataCompleted(
internalCallId = AndroidShellGetAppDataInternalCallId.Parser.parse(buffer),
result = HTResult.Parser(AndroidAppData.Parser, AndroidError.Parser).parse(buffer),
)
            // The exit info is an HTOptional with no HTResult around it, so this tag has no error
            // branch to decode.
            18 -> GetApplicationExitInfoCompleted(
internalCallId = GetApplicationExitInfoInternalCallId.Parser.parse(buffer),
info = HTOptional.Parser(ApplicationExitInfo.Parser).parse(buffer),
)
            // The optional sits inside the success side of the HTResult, so success with no
            // battery status decodes as a case distinct from an AndroidError.
            19 -> GetBatteryStatusCompleted(
internalCallId = AndroidShellGetBatteryStatusInternalCallId.Parser.parse(buffer),
result = HTResult.Parser(HTOptional.Parser(BatteryStatus.Parser), AndroidError.Parser).parse(buffer),
)
            20 -> GetDeviceID(
externalCallId = ExternalCallId.Parser.parse(buffer),
)
            21 -> GetDynamicPublishableKey(
externalCallId = ExternalCallId.Parser.parse(buffer),
)
            22 -> GetErrors(
externalCallId = ExternalCallId.Parser.parse(buffer),
)
            23 -> GetIsAvailable(
externalCallId = ExternalCallId.Parser.parse(buffer),
)
            24 -> GetIsInsideGeofence(
externalCallId = ExternalCallId.Parser.parse(buffer),
orderId = HTString.Parser.parse(buffer),
)
            25 -> GetIsTracking(
externalCallId = ExternalCallId.Parser.parse(buffer),
)
            26 -> GetLocation(
externalCallId = ExternalCallId.Parser.parse(buffer),
)
            // Tags 27 to 30 share one layout and differ only in the value parser passed to
            // GetManifestMetadataValueResponse: boolean, float, int or string.
            27 -> GetManifestMetadataValueBooleanCompleted(
internalCallId = AndroidShellGetManifestMetadataValueBooleanInternalCallId.Parser.parse(buffer),
result = HTResult.Parser(GetManifestMetadataValueResponse.Parser(HTBoolean.Parser), AndroidError.Parser).parse(buffer),
)
            28 -> GetManifestMetadataValueFloatCompleted(
internalCallId = AndroidShellGetManifestMetadataValueFloatInternalCallId.Parser.parse(buffer),
result = HTResult.Parser(GetManifestMetadataValueResponse.Parser(HTFloat.Parser), AndroidError.Parser).parse(buffer),
)
            29 -> GetManifestMetadataValueIntCompleted(
internalCallId = AndroidShellGetManifestMetadataValueIntInternalCallId.Parser.parse(buffer),
result = HTResult.Parser(GetManifestMetadataValueResponse.Parser(HTInt.Parser), AndroidError.Parser).parse(buffer),
)
            30 -> GetManifestMetadataValueStringCompleted(
internalCallId = AndroidShellGetManifestMetadataValueStringInternalCallId.Parser.parse(buffer),
result = HTResult.Parser(GetManifestMetadataValueResponse.Parser(HTString.Parser), AndroidError.Parser).parse(buffer),
)
            31 -> GetMetadata(
externalCallId = ExternalCallId.Parser.parse(buffer),
)
            32 -> GetName(
externalCallId = ExternalCallId.Parser.parse(buffer),
)
            33 -> GetOrders(
externalCallId = ExternalCallId.Parser.parse(buffer),
)
            34 -> GetPowerManagerStatusCompleted(
internalCallId = AndroidShellGetPowerManagerStatusInternalCallId.Parser.parse(buffer),
result = HTResult.Parser(AndroidPowerManagerStatus.Parser, AndroidError.Parser).parse(buffer),
)
            35 -> GetPreRustSdkStateCompleted(
internalCallId = AndroidShellGetPreRustSdkStateInternalCallId.Parser.parse(buffer),
state = PreRustSdkState.Parser.parse(buffer),
)
            // The response is a PluginResponse around an optional string instead of an HTResult
            // with AndroidError.
            36 -> GetPushTokenCompleted(
internalCallId = AndroidShellGetPushTokenInternalCallId.Parser.parse(buffer),
response = PluginResponse.Parser(HTOptional.Parser(HTString.Parser)).parse(buffer),
)
            37 -> GetResourceDrawableCompleted(
internalCallId = AndroidShellGetResourceDrawableInternalCallId.Parser.parse(buffer),
result = HTResult.Parser(HTUnit.Parser, AndroidError.Parser).parse(buffer),
)
            38 -> GetResourceStringCompleted(
internalCallId = AndroidShellGetResourceStringInternalCallId.Parser.parse(buffer),
result = HTResult.Parser(HTString.Parser, AndroidError.Parser).parse(buffer),
)
            39 -> GetSystemFeaturesCompleted(
internalCallId = AndroidShellGetSystemFeaturesInternalCallId.Parser.parse(buffer),
result = HTResult.Parser(HTList.Parser(FeatureInfo.Parser), AndroidError.Parser).parse(buffer),
)
            40 -> GetWorkerHandle(
externalCallId = ExternalCallId.Parser.parse(buffer),
)
            // Only a result with a unit success value is read here, with no call id of either
            // kind.
            41 -> InitFinished(
result = HTResult.Parser(HTUnit.Parser, AndroidError.Parser).parse(buffer),
)
            42 -> Locate(
externalCallId = ExternalCallId.Parser.parse(buffer),
callbackId = CallbackId.Parser.parse(buffer),
)
            // Tags 43, 54 to 59, 68, 70, 72, 74, 76, 79, 81, 82, 86, 87 and 89 read only their
            // internal call id and no result payload.
            43 -> LocateValueCompleted(
internalCallId = AndroidShellLocateValueInternalCallId.Parser.parse(buffer),
)
            44 -> LocationProviderClient(
action = LocationProviderClientAction.Parser.parse(buffer),
)
            // The success side is an optional HTActivityInfo, so success without activity data
            // decodes distinctly from an error.
            45 -> OnActivityChanged(
result = HTResult.Parser(HTOptional.Parser(HTActivityInfo.Parser), AndroidError.Parser).parse(buffer),
)
            46 -> OnBatteryIntentReceived(
batteryIntent = BatteryIntent.Parser.parse(buffer),
)
            47 -> OnScreenStatusIntentReceived(
screenStatusIntent = ScreenStatusIntent.Parser.parse(buffer),
)
            // No parser runs after the tag for this branch; the shared object is returned as it
            // is.
            48 -> OnBootCompleted

            49 -> OnLifecycleEvent(
lifecycleEvent = LifecycleEvent.Parser.parse(buffer),
)
            50 -> OnServiceCallbackEvent(
serviceCallbackEvent = ServiceCallbackEvent.Parser.parse(buffer),
)
            // Tags 51 and 52 are both HTResult-wrapped, holding a sensor event or an int accuracy
            // on success.
            51 -> OnStepsEvent(
result = HTResult.Parser(HTSensorEvent.Parser, AndroidError.Parser).parse(buffer),
)
            52 -> OnStepsAccuracyChanged(
result = HTResult.Parser(HTInt.Parser, AndroidError.Parser).parse(buffer),
)
            53 -> PluginRegistered(
pluginInfo = HTPluginInfo.Parser.parse(buffer),
)
            54 -> RemoveLocateCallbackCompleted(
internalCallId = AndroidShellRemoveLocateCallbackInternalCallId.Parser.parse(buffer),
)
            55 -> RemoveSubscribeToErrorsCallbackCompleted(
internalCallId = AndroidShellRemoveSubscribeToErrorsCallbackInternalCallId.Parser.parse(buffer),
)
            56 -> RemoveSubscribeToIsAvailableCallbackCompleted(
internalCallId = AndroidShellRemoveSubscribeToIsAvailableCallbackInternalCallId.Parser.parse(buffer),
)
            57 -> RemoveSubscribeToIsTrackingCallbackCompleted(
internalCallId = AndroidShellRemoveSubscribeToIsTrackingCallbackInternalCallId.Parser.parse(buffer),
)
            58 -> RemoveSubscribeToLocationCallbackCompleted(
internalCallId = AndroidShellRemoveSubscribeToLocationCallbackInternalCallId.Parser.parse(buffer),
)
            59 -> RemoveSubscribeToOrdersCallbackCompleted(
internalCallId = AndroidShellRemoveSubscribeToOrdersCallbackInternalCallId.Parser.parse(buffer),
)
            // The whole payload is one AndroidError, read directly rather than as the failure side
            // of an HTResult.
            60 -> SendErrorAction(
error = AndroidError.Parser.parse(buffer),
)
            // Setter tags 61 to 67 read the call id first and then one value: a boolean, a string,
            // or a string-to-JSON map for tag 65.
            61 -> SetAllowMockLocation(
externalCallId = ExternalCallId.Parser.parse(buffer),
allowMockLocation = HTBoolean.Parser.parse(buffer),
)
            62 -> SetDynamicPublishableKey(
externalCallId = ExternalCallId.Parser.parse(buffer),
dynamicPublishableKey = HTString.Parser.parse(buffer),
)
            63 -> SetIsAvailable(
externalCallId = ExternalCallId.Parser.parse(buffer),
isAvailable = HTBoolean.Parser.parse(buffer),
)
            64 -> SetIsTracking(
externalCallId = ExternalCallId.Parser.parse(buffer),
isTracking = HTBoolean.Parser.parse(buffer),
)
            65 -> SetMetadata(
externalCallId = ExternalCallId.Parser.parse(buffer),
metadata = HTMap.Parser(HTString.Parser, HTJson.Parser).parse(buffer),
)
            66 -> SetName(
externalCallId = ExternalCallId.Parser.parse(buffer),
name = HTString.Parser.parse(buffer),
)
            67 -> SetWorkerHandle(
externalCallId = ExternalCallId.Parser.parse(buffer),
workerHandle = HTString.Parser.parse(buffer),
)
            68 -> SubscribeToGPSProviderAvailabilityCompleted(
internalCallId = AndroidShellSubscribeToGpsProviderAvailabilityInternalCallId.Parser.parse(buffer),
)
            69 -> SubscribeToActivityCompleted(
internalCallId = AndroidShellSubscribeToActivityInternalCallId.Parser.parse(buffer),
result = HTResult.Parser(HTUnit.Parser, AndroidError.Parser).parse(buffer),
)
            70 -> SubscribeToBatteryIntentsCompleted(
internalCallId = AndroidShellSubscribeToBatteryIntentsInternalCallId.Parser.parse(buffer),
)
            // Subscribe tags 71, 73, 75, 78 and 80 use the same call id plus callback id layout as
            // the cancel tags. The tag number after each one is a ValueCompleted variant that
            // carries only an internal call id.
            71 -> SubscribeToErrors(
externalCallId = ExternalCallId.Parser.parse(buffer),
callbackId = CallbackId.Parser.parse(buffer),
)
            72 -> SubscribeToErrorsValueCompleted(
internalCallId = AndroidShellSubscribeToErrorsValueInternalCallId.Parser.parse(buffer),
)
            73 -> SubscribeToIsAvailable(
externalCallId = ExternalCallId.Parser.parse(buffer),
callbackId = CallbackId.Parser.parse(buffer),
)
            74 -> SubscribeToIsAvailableValueCompleted(
internalCallId = AndroidShellSubscribeToIsAvailableValueInternalCallId.Parser.parse(buffer),
)
            75 -> SubscribeToIsTracking(
externalCallId = ExternalCallId.Parser.parse(buffer),
callbackId = CallbackId.Parser.parse(buffer),
)
            76 -> SubscribeToIsTrackingValueCompleted(
internalCallId = AndroidShellSubscribeToIsTrackingValueInternalCallId.Parser.parse(buffer),
)
            77 -> SubscribeToLifecycleEventsCompleted(
internalCallId = AndroidShellSubscribeToLifecycleInternalCallId.Parser.parse(buffer),
result = HTResult.Parser(HTUnit.Parser, AndroidError.Parser).parse(buffer),
)
            78 -> SubscribeToLocation(
externalCallId = ExternalCallId.Parser.parse(buffer),
callbackId = CallbackId.Parser.parse(buffer),
)
            79 -> SubscribeToLocationValueCompleted(
internalCallId = AndroidShellSubscribeToLocationValueInternalCallId.Parser.parse(buffer),
)
            80 -> SubscribeToOrders(
externalCallId = ExternalCallId.Parser.parse(buffer),
callbackId = CallbackId.Parser.parse(buffer),
)
            81 -> SubscribeToOrdersValueCompleted(
internalCallId = AndroidShellSubscribeToOrdersValueInternalCallId.Parser.parse(buffer),
)
            82 -> SubscribeToScreenStatusIntentsCompleted(
internalCallId = AndroidShellSubscribeToScreenStatusIntentsInternalCallId.Parser.parse(buffer),
)
            // The success value is an optional boolean, so three outcomes can be decoded: a value,
            // no value, or an AndroidError.
            83 -> SubscribeToStepsCompleted(
internalCallId = AndroidShellSubscribeToStepsInternalCallId.Parser.parse(buffer),
result = HTResult.Parser(HTOptional.Parser(HTBoolean.Parser), AndroidError.Parser).parse(buffer),
)
            // The mode is read before the specs list, and every element of that list is decoded
            // with the same TrackOrder parser.
            84 -> TrackOrderAction(
externalCallId = ExternalCallId.Parser.parse(buffer),
mode = OrderTrackMode.Parser.parse(buffer),
specs = HTList.Parser(TrackOrder.Parser).parse(buffer),
)
            85 -> UnsubscribeFromActivityCompleted(
internalCallId = AndroidShellUnsubscribeFromActivityInternalCallId.Parser.parse(buffer),
result = HTResult.Parser(HTUnit.Parser, AndroidError.Parser).parse(buffer),
)
            86 -> UnsubscribeFromBatteryIntentsCompleted(
internalCallId = AndroidShellUnsubscribeFromBatteryIntentsInternalCallId.Parser.parse(buffer),
)
            87 -> UnsubscribeFromGPSProviderAvailabilityCompleted(
internalCallId = AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId.Parser.parse(buffer),
)
            88 -> UnsubscribeFromLifecycleEventsCompleted(
internalCallId = AndroidShellUnsubscribeFromLifecycleInternalCallId.Parser.parse(buffer),
result = HTResult.Parser(HTUnit.Parser, AndroidError.Parser).parse(buffer),
)
            89 -> UnsubscribeFromScreenStatusIntentsCompleted(
internalCallId = AndroidShellUnsubscribeFromScreenStatusIntentsInternalCallId.Parser.parse(buffer),
)
            90 -> UnsubscribeFromStepsCompleted(
internalCallId = AndroidShellUnsubscribeFromStepsInternalCallId.Parser.parse(buffer),
result = HTResult.Parser(HTUnit.Parser, AndroidError.Parser).parse(buffer),
)
            // Tag 91 is the highest mapped value and carries only the availability flag, with no
            // call id. For any other tag the else branch throws UnsupportedOperationException, and
            // by then the tag has already been read from the buffer.
            91 -> UpdateGPSProviderAvailability(
isAvailable = HTBoolean.Parser.parse(buffer),
)
            else -> throw UnsupportedOperationException("Unknown tag for Action")
        }
    }
}
