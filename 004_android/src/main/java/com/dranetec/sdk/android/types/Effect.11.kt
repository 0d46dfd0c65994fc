package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * Parser can only produce the variants constructed below. A variant with no branch there can never
 * be read from a buffer.
 */
sealed class Effect : HTPrintable {
    // Reads a leading tag, then the fields of the effect that the tag selects.
    object Parser : com.dranetec.sdk.android.types.Parser<Effect> {
        /**
         * Reads from the buffer's current position, so the caller must pass a buffer positioned at
         * the tag. Fields of one effect sit back to back with no length prefix. If any nested
         * parser reads too much or too little, every later field lands on the wrong bytes.
         */
        override fun parse(buffer: ByteBuffer): Effect {
            // The tag numbers are part of the format shared with whatever writes the buffer.
            // Renumbering or reusing one makes existing data decode as the wrong effect. A tag
            // with no branch throws UnsupportedOperationException after the tag itself has been
            // read, and none of the effect's fields are read.
            return when (HTFlex.Parser.parse(buffer)) {
                // Kotlin evaluates named arguments in the order they are written, not in the
                // constructor's parameter order. So the order of these lines is the order of the
                // fields in the buffer. Swapping two of them still compiles but reads the wrong
                // bytes into each field.
                0u -> AddGeotagCompleted(
                    _0 = ExternalCallId.Parser.parse(buffer),
                    result = HTResult.Parser(DraneTecLocation.Parser, DraneTecLocationError.Parser).parse(
                        buffer
                    )
                )
                // The layout is the same as tag 0 except that the success side carries a
                // DraneTecLocationWithDeviation. The result parser therefore differs even though
                // the error side is the same.
                1u -> AddGeotagExpectedLocationCompleted(
                    _0 = ExternalCallId.Parser.parse(buffer),
                    result = HTResult.Parser(DraneTecLocationWithDeviation.Parser, DraneTecLocationError.Parser).parse(
                        buffer
                    )
                )
                2u -> CancelLocateCompleted(
                    _0 = ExternalCallId.Parser.parse(buffer)
                )
                3u -> CancelSubscriptionToErrorsCompleted(
                    _0 = ExternalCallId.Parser.parse(buffer)
                )
                4u -> CancelSubscriptionToIsAvailableCompleted(
                    _0 = ExternalCallId.Parser.parse(buffer)
                )
                5u -> CancelSubscriptionToIsTrackingCompleted(
                    _0 = ExternalCallId.Parser.parse(buffer)
                )
                6u -> CancelSubscriptionToLocationCompleted(
                    _0 = ExternalCallId.Parser.parse(buffer)
                )
                7u -> Crash(
                    message = HTString.Parser.parse(buffer)
                )
                8u -> CreateNotificationChannel(
                    internalCallId = AndroidShellCreateNotificationChannelInternalCallId.Parser.parse(buffer),
                    channel = NotificationChannelInfo.Parser.parse(buffer)
                )
                9u -> CheckGPSProviderAvailability(
                    internalCallId = CheckGpsProviderAvailabilityInternalCallId.Parser.parse(buffer)
                )
                10u -> CheckSelfPermission(
                    internalCallId = CheckSelfPermissionInternalCallId.Parser.parse(buffer),
                    permission = HTString.Parser.parse(buffer)
                )
                11u -> GetAppData(
                    internalCallId = AndroidShellGetAppDataInternalCallId.Parser.parse(buffer)
                )
                12u -> GetApplicationExitInfo(
                    internalCallId = GetApplicationExitInfoInternalCallId.Parser.parse(buffer)
                )
                13u -> GetBatteryStatus(
                    internalCallId = AndroidShellGetBatteryStatusInternalCallId.Parser.parse(buffer)
                )
                14u -> GetDeviceIDCompleted(
                    _0 = ExternalCallId.Parser.parse(buffer),
                    deviceId = DeviceIdString.Parser.parse(buffer)
                )
                15u -> GetErrorsCompleted(
                    _0 = ExternalCallId.Parser.parse(buffer),
                    errors = HTSet.Parser(DraneTecError.Parser).parse(buffer)
                )
                16u -> GetIsAvailableCompleted(
                    _0 = ExternalCallId.Parser.parse(buffer),
                    isAvailable = HTBoolean.Parser.parse(buffer)
                )
                17u -> GetIsTrackingCompleted(
                    _0 = ExternalCallId.Parser.parse(buffer),
                    isTracking = HTBoolean.Parser.parse(buffer)
                )
                // These bytes have the same shape as tag 0. Only the tag tells a plain location
                // result from a geotag result.
                18u -> GetLocationCompleted(
                    _0 = ExternalCallId.Parser.parse(buffer),
                    result = HTResult.Parser(DraneTecLocation.Parser, DraneTecLocationError.Parser).parse(
                        buffer
                    )
                )
                19u -> GetManifestMetadataValueBoolean(
                    internalCallId = AndroidShellGetManifestMetadataValueBooleanInternalCallId.Parser.parse(buffer),
                    name = HTString.Parser.parse(buffer)
                )
                20u -> GetManifestMetadataValueFloat(
                    internalCallId = AndroidShellGetManifestMetadataValueFloatInternalCallId.Parser.parse(buffer),
                    name = HTString.Parser.parse(buffer)
                )
                21u -> GetManifestMetadataValueInt(
                    internalCallId = AndroidShellGetManifestMetadataValueIntInternalCallId.Parser.parse(buffer),
                    name = HTString.Parser.parse(buffer)
                )
                22u -> GetManifestMetadataValueString(
                    internalCallId = AndroidShellGetManifestMetadataValueStringInternalCallId.Parser.parse(buffer),
                    name = HTString.Parser.parse(buffer)
                )
                23u -> GetMetadataCompleted(
                    _0 = ExternalCallId.Parser.parse(buffer),
                    metadata = HTMap.Parser(HTString.Parser, HTJson.Parser).parse(buffer)
                )
                24u -> GetNameCompleted(
                    _0 = ExternalCallId.Parser.parse(buffer),
                    name = HTString.Parser.parse(buffer)
                )
                25u -> GetPowerManagerStatus(
                    internalCallId = AndroidShellGetPowerManagerStatusInternalCallId.Parser.parse(buffer)
                )
                26u -> GetPushToken(
                    internalCallId = AndroidShellGetPushTokenInternalCallId.Parser.parse(buffer),
                    request = PluginRequest.Parser(HTUnit.Parser).parse(buffer)
                )
                27u -> GetSystemFeatures(
                    internalCallId = AndroidShellGetSystemFeaturesInternalCallId.Parser.parse(buffer)
                )
                // The payload starts with a second tag, read by LocationProviderClientEffect's own
                // parser, so this effect carries two tags in a row.
                28u -> LocationProviderClient(
                    effect = LocationProviderClientEffect.Parser.parse(buffer)
                )
                29u -> LocateCompleted(
                    _0 = ExternalCallId.Parser.parse(buffer)
                )
                // The error side here is a set of DraneTecError, unlike tag 50, whose error side
                // is a single DraneTecLocationError. Sharing one result parser between the two
                // would misread one of them.
                30u -> LocateValue(
                    callback = CallbackId.Parser.parse(buffer),
                    internalCallId = AndroidShellLocateValueInternalCallId.Parser.parse(buffer),
                    executionThread = CallbackExecutionThread.Parser.parse(buffer),
                    result = HTResult.Parser(DraneTecLocation.Parser, HTSet.Parser(DraneTecError.Parser)).parse(
                        buffer
                    )
                )
                // In the Remove variants (tags 31 to 35) the callback id comes before the internal
                // call id. The Value variants also put the callback id first.
                31u -> RemoveLocateCallback(
                    _0 = CallbackId.Parser.parse(buffer),
                    internalCallId = AndroidShellRemoveLocateCallbackInternalCallId.Parser.parse(buffer)
                )
                32u -> RemoveSubscribeToErrorsCallback(
                    _0 = CallbackId.Parser.parse(buffer),
                    internalCallId = AndroidShellRemoveSubscribeToErrorsCallbackInternalCallId.Parser.parse(buffer)
                )
                33u -> RemoveSubscribeToIsAvailableCallback(
                    _0 = CallbackId.Parser.parse(buffer),
                    internalCallId = AndroidShellRemoveSubscribeToIsAvailableCallbackInternalCallId.Parser.parse(buffer)
                )
                34u -> RemoveSubscribeToIsTrackingCallback(
                    _0 = CallbackId.Parser.parse(buffer),
                    internalCallId = AndroidShellRemoveSubscribeToIsTrackingCallbackInternalCallId.Parser.parse(buffer)
                )
                35u -> RemoveSubscribeToLocationCallback(
                    _0 = CallbackId.Parser.parse(buffer),
                    internalCallId = AndroidShellRemoveSubscribeToLocationCallbackInternalCallId.Parser.parse(buffer)
                )
                36u -> SetIsAvailableCompleted(
                    _0 = ExternalCallId.Parser.parse(buffer)
                )
                37u -> SetIsTrackingCompleted(
                    _0 = ExternalCallId.Parser.parse(buffer)
                )
                38u -> SetMetadataCompleted(
                    _0 = ExternalCallId.Parser.parse(buffer)
                )
                39u -> SetNameCompleted(
                    _0 = ExternalCallId.Parser.parse(buffer)
                )
                40u -> SubscribeToBatteryIntents(
                    internalCallId = AndroidShellSubscribeToBatteryIntentsInternalCallId.Parser.parse(buffer)
                )
                41u -> SubscribeToErrorsCompleted(
                    _0 = ExternalCallId.Parser.parse(buffer)
                )
                // The callback id, internal call id and execution thread come first, in that
                // order, in every Value variant (tags 30, 42, 45, 47 and 50). Only the last field
                // differs between them.
                42u -> SubscribeToErrorsValue(
                    callback = CallbackId.Parser.parse(buffer),
                    internalCallId = AndroidShellSubscribeToErrorsValueInternalCallId.Parser.parse(buffer),
                    executionThread = CallbackExecutionThread.Parser.parse(buffer),
                    errors = HTSet.Parser(DraneTecError.Parser).parse(buffer)
                )
                43u -> SubscribeToGPSProviderAvailability(
                    internalCallId = AndroidShellSubscribeToGpsProviderAvailabilityInternalCallId.Parser.parse(buffer)
                )
                44u -> SubscribeToIsAvailableCompleted(
                    _0 = ExternalCallId.Parser.parse(buffer)
                )
                45u -> SubscribeToIsAvailableValue(
                    callback = CallbackId.Parser.parse(buffer),
                    internalCallId = AndroidShellSubscribeToIsAvailableValueInternalCallId.Parser.parse(buffer),
                    executionThread = CallbackExecutionThread.Parser.parse(buffer),
                    isAvailable = HTBoolean.Parser.parse(buffer)
                )
                46u -> SubscribeToIsTrackingCompleted(
                    _0 = ExternalCallId.Parser.parse(buffer)
                )
                47u -> SubscribeToIsTrackingValue(
                    callback = CallbackId.Parser.parse(buffer),
                    internalCallId = AndroidShellSubscribeToIsTrackingValueInternalCallId.Parser.parse(buffer),
                    executionThread = CallbackExecutionThread.Parser.parse(buffer),
                    isTracking = HTBoolean.Parser.parse(buffer)
                )
                48u -> SubscribeToLifecycleEvents(
                    internalCallId = AndroidShellSubscribeToLifecycleInternalCallId.Parser.parse(buffer)
                )
                49u -> SubscribeToLocationCompleted(
                    _0 = ExternalCallId.Parser.parse(buffer)
                )
                50u -> SubscribeToLocationValue(
                    callback = CallbackId.Parser.parse(buffer),
                    internalCallId = AndroidShellSubscribeToLocationValueInternalCallId.Parser.parse(buffer),
                    executionThread = CallbackExecutionThread.Parser.parse(buffer),
                    result = HTResult.Parser(DraneTecLocation.Parser, DraneTecLocationError.Parser).parse(
                        buffer
                    )
                )
                51u -> UnsubscribeFromBatteryIntents(
                    internalCallId = AndroidShellUnsubscribeFromBatteryIntentsInternalCallId.Parser.parse(buffer)
                )
                52u -> UnsubscribeFromGPSProviderAvailability(
                    internalCallId = AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId.Parser.parse(buffer)
                )
                53u -> UnsubscribeFromLifecycleEvents(
                    internalCallId = AndroidShellUnsubscribeFromLifecycleInternalCallId.Parser.parse(buffer)
                )
                // Like tag 28, this reads a nested tag through ForegroundServiceEffect's parser
                // before that effect's own fields.
                54u -> ForegroundService(
                    effect = ForegroundServiceEffect.Parser.parse(buffer)
                )
                else -> throw UnsupportedOperationException("Unknown tag for Effect")
            }
        }
    }

}
