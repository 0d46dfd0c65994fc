package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * Closed set of actions, each decoded from a ByteBuffer by Parser below. Requests from callers
 * carry an ExternalCallId. Variants ending in Completed instead carry a call id type specific to
 * that operation, so one completion cannot be decoded with another's id type.
 */
sealed class Action : HTPrintable {
    /**
     * Geotag data is keyed by String with Json values. It is decoded as one map, so duplicate keys
     * on the wire collapse to whatever HTMap keeps.
     */
    data class AddGeotag(
        val callId: ExternalCallId,
        val data: Map<String, Json>
    ) : Action()

    /**
     * Same fields as AddGeotag, in the same order, plus the expected location at the end.
     */
    data class AddGeotagExpectedLocation(
        val callId: ExternalCallId,
        val data: Map<String, Json>,
        val expectedLocation: DraneTecLocation
    ) : Action()

    data class CancelLocate(
        val callId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    data class CancelSubscriptionToErrors(
        val callId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    data class CancelSubscriptionToIsAvailable(
        val callId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    data class CancelSubscriptionToIsTracking(
        val callId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    data class CancelSubscriptionToLocation(
        val callId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    data class OnBatteryIntentReceived(
        val batteryIntent: BatteryIntent
    ) : Action()

    /**
     * The Boolean result is wrapped in a Result, so an AndroidError is a separate outcome from a
     * false availability.
     */
    data class CheckGPSProviderAvailabilityCompleted(
        val callId: CheckGpsProviderAvailabilityInternalCallId,
        val result: Result<Boolean, AndroidError>
    ) : Action()

    data class OnLifecycleEvent(
        val newEvent: LifecycleEvent
    ) : Action()

    /**
     * The permission check result is kept as the raw Int that was read, with no mapping to a
     * permission state.
     */
    data class CheckSelfPermissionCompleted(
        val callId: CheckSelfPermissionInternalCallId,
        val result: Int
    ) : Action()

    data class CreateNotificationChannelCompleted(
        val callId: AndroidShellCreateNotificationChannelInternalCallId,
        val result: Result<Unit, AndroidError>
    ) : Action()

    data class ForegroundService(val action: ForegroundServiceAction) : Action()

    data class GetAppDataCompleted(
        val callId: AndroidShellGetAppDataInternalCallId,
        val result: Result<AndroidAppData, AndroidError>
    ) : Action()

    /**
     * Nullable with no error channel: missing exit info is a normal outcome, not a failure.
     */
    data class GetApplicationExitInfoCompleted(
        val callId: GetApplicationExitInfoInternalCallId,
        val applicationExitInfo: ApplicationExitInfo?
    ) : Action()

    /**
     * A Result of a nullable value: success may still carry no status, which differs from an
     * AndroidError failure.
     */
    data class GetBatteryStatusCompleted(
        val callId: AndroidShellGetBatteryStatusInternalCallId,
        val batteryStatus: Result<BatteryStatus?, AndroidError>
    ) : Action()

    data class GetDeviceID(val callId: ExternalCallId) : Action()

    data class GetPowerManagerStatusCompleted(
        val callId: AndroidShellGetPowerManagerStatusInternalCallId,
        val status: Result<AndroidPowerManagerStatus, AndroidError>
    ) : Action()

    /**
     * Uses PluginResponse rather than Result around an optional token, so a null token and a
     * failed request stay distinct.
     */
    data class GetPushTokenCompleted(
        val callId: AndroidShellGetPushTokenInternalCallId,
        val pushToken: PluginResponse<String?>
    ) : Action()

    data class GetSystemFeaturesCompleted(
        val callId: AndroidShellGetSystemFeaturesInternalCallId,
        val featureList: Result<List<FeatureInfo>, AndroidError>
    ) : Action()

    data class InitFinished(val result: Result<Unit, AndroidError>) : Action()

    data class SubscribeToBatteryIntentsCompleted(
        val callId: AndroidShellSubscribeToBatteryIntentsInternalCallId
    ) : Action()

    data class SubscribeToGPSProviderAvailabilityCompleted(
        val callId: AndroidShellSubscribeToGpsProviderAvailabilityInternalCallId
    ) : Action()

    data class SubscribeToLifecycleEventsCompleted(
        val callId: AndroidShellSubscribeToLifecycleInternalCallId
    ) : Action()

    data class UnsubscribeFromBatteryIntentsCompleted(
        val callId: AndroidShellUnsubscribeFromBatteryIntentsInternalCallId
    ) : Action()

    data class UnsubscribeFromGPSProviderAvailabilityCompleted(
        val callId: AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId
    ) : Action()

    data class UnsubscribeFromLifecycleEventsCompleted(
        val callId: AndroidShellUnsubscribeFromLifecycleInternalCallId
    ) : Action()

    data class UpdateGPSProviderAvailability(val isGpsProviderAvailable: Boolean) : Action()

    data class GetIsAvailable(val callId: ExternalCallId) : Action()

    data class GetIsTracking(val callId: ExternalCallId) : Action()

    data class GetLocation(val callId: ExternalCallId) : Action()

    data class GetErrors(val callId: ExternalCallId) : Action()

    data class GetManifestMetadataValueBooleanCompleted(
        val callId: AndroidShellGetManifestMetadataValueBooleanInternalCallId,
        val result: Result<GetManifestMetadataValueResponse<Boolean>, AndroidError>
    ) : Action()

    data class GetManifestMetadataValueFloatCompleted(
        val callId: AndroidShellGetManifestMetadataValueFloatInternalCallId,
        val result: Result<GetManifestMetadataValueResponse<Float>, AndroidError>
    ) : Action()

    data class GetManifestMetadataValueIntCompleted(
        val callId: AndroidShellGetManifestMetadataValueIntInternalCallId,
        val result: Result<GetManifestMetadataValueResponse<Int>, AndroidError>
    ) : Action()

    data class GetManifestMetadataValueStringCompleted(
        val callId: AndroidShellGetManifestMetadataValueStringInternalCallId,
        val result: Result<GetManifestMetadataValueResponse<String>, AndroidError>
    ) : Action()

    data class GetMetadata(val callId: ExternalCallId) : Action()

    data class GetName(val callId: ExternalCallId) : Action()

    /**
     * Locate and the Subscribe requests carry the same two ids as their Cancel counterparts,
     * ExternalCallId first and CallbackId second.
     */
    data class Locate(
        val callId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    data class LocateValueCompleted(val callId: AndroidShellLocateValueInternalCallId) :
        Action()

    data class SetIsAvailable(
        val callId: ExternalCallId,
        val isAvailable: Boolean
    ) : Action()

    data class SetIsTracking(
        val callId: ExternalCallId,
        val isTracking: Boolean
    ) : Action()

    data class SetMetadata(
        val callId: ExternalCallId,
        val metadata: Map<String, Json>
    ) : Action()

    /**
     * The name is nullable.
     */
    data class SetName(
        val callId: ExternalCallId,
        val name: String?
    ) : Action()

    data class SubscribeToErrors(
        val callId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    data class SubscribeToErrorsValueCompleted(val callId: AndroidShellSubscribeToErrorsValueInternalCallId) :
        Action()

    data class SubscribeToIsAvailable(
        val callId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    data class SubscribeToIsAvailableValueCompleted(val callId: AndroidShellSubscribeToIsAvailableValueInternalCallId) :
        Action()

    data class SubscribeToIsTracking(
        val callId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    data class SubscribeToIsTrackingValueCompleted(val callId: AndroidShellSubscribeToIsTrackingValueInternalCallId) :
        Action()

    data class SubscribeToLocation(
        val callId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    data class SubscribeToLocationValueCompleted(val callId: AndroidShellSubscribeToLocationValueInternalCallId) :
        Action()

    /**
     * Declared as an object because it has no fields: every boot event is the same value.
     */
    object OnBootCompleted : Action()

    data class LocationProviderClient(val action: LocationProviderClientAction) :
        Action()

    data class PluginRegistered(val pluginInfo: HTPluginInfo) : Action()

    data class RemoveLocateCallbackCompleted(val internalCallId: AndroidShellRemoveLocateCallbackInternalCallId) :
        Action()

    data class RemoveSubscribeToErrorsCallbackCompleted(val internalCallId: AndroidShellRemoveSubscribeToErrorsCallbackInternalCallId) :
        Action()

    data class RemoveSubscribeToIsAvailableCallbackCompleted(val internalCallId: AndroidShellRemoveSubscribeToIsAvailableCallbackInternalCallId) :
        Action()

    data class RemoveSubscribeToIsTrackingCallbackCompleted(val internalCallId: AndroidShellRemoveSubscribeToIsTrackingCallbackInternalCallId) :
        Action()

    data class RemoveSubscribeToLocationCallbackCompleted(val internalCallId: AndroidShellRemoveSubscribeToLocationCallbackInternalCallId) :
        Action()

    // Reads the tag first, then the fields of the action that the tag selects.
    object Parser : com.dranetec.sdk.android.types.Parser<Action> {
        // Every parse call advances the buffer position, so fields are read in the order the
        // constructor arguments are written. Kotlin evaluates arguments left to right, so swapping
        // two arguments changes the wire layout, even when both have the same type and the code
        // still compiles. If any nested parser throws, the buffer is left partway through the
        // action.
        override fun parse(buffer: ByteBuffer): Action {
            // The tag numbers are the wire contract. Each number must keep selecting the same
            // subclass. They do not follow the declaration order above; for example,
            // OnBatteryIntentReceived is declared early but is decoded from 33. A new subclass
            // needs an unused tag and a branch here. An unknown tag throws
            // UnsupportedOperationException after the tag has already been consumed.
            return when (HTFlex.Parser.parse(buffer)) {
                // The map must be read in full before anything after it. Its encoded length
                // decides where the next field starts.
                0 -> AddGeotag(
                    ExternalCallId.Parser.parse(buffer),
                    HTMap.Parser(HTString.Parser, HTJson.Parser)
                        .parse(buffer)
                )
                // Tag 1 repeats tag 0's layout and appends a location, so the location is only
                // found after the entire map has been consumed.
                1 -> AddGeotagExpectedLocation(
                    ExternalCallId.Parser.parse(buffer),
                    HTMap.Parser(HTString.Parser, HTJson.Parser)
                        .parse(buffer),
                    DraneTecLocation.Parser.parse(buffer)
                )
                2 -> CancelLocate(
                    ExternalCallId.Parser.parse(buffer),
                    CallbackId.Parser.parse(buffer)
                )
                3 -> CancelSubscriptionToErrors(
                    ExternalCallId.Parser.parse(buffer),
                    CallbackId.Parser.parse(buffer)
                )
                4 -> CancelSubscriptionToIsAvailable(
                    ExternalCallId.Parser.parse(buffer),
                    CallbackId.Parser.parse(buffer)
                )
                5 -> CancelSubscriptionToIsTracking(
                    ExternalCallId.Parser.parse(buffer),
                    CallbackId.Parser.parse(buffer)
                )
                6 -> CancelSubscriptionToLocation(
                    ExternalCallId.Parser.parse(buffer),
                    CallbackId.Parser.parse(buffer)
                )
                // The call id comes first, then the raw Int.
                7 -> CheckSelfPermissionCompleted(
                    CheckSelfPermissionInternalCallId.Parser.parse(buffer),
                    HTInt.Parser.parse(buffer)
                )
                8 -> CheckGPSProviderAvailabilityCompleted(
                    CheckGpsProviderAvailabilityInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTBoolean.Parser, AndroidError.Parser)
                        .parse(buffer)
                )
                9 -> CreateNotificationChannelCompleted(
                    AndroidShellCreateNotificationChannelInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTUnit.Parser, AndroidError.Parser)
                        .parse(buffer)
                )
                // Only the outer tag is consumed here. The remaining bytes of this action are read
                // by ForegroundServiceAction.Parser.
                10 -> ForegroundService(
                    ForegroundServiceAction.Parser.parse(buffer)
                )
                11 -> GetAppDataCompleted(
                    AndroidShellGetAppDataInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(AndroidAppData.Parser, AndroidError.Parser)
                        .parse(buffer)
                )
                // HTOptional lets the payload mark the exit info as absent, which arrives as null.
                12 -> GetApplicationExitInfoCompleted(
                    GetApplicationExitInfoInternalCallId.Parser.parse(buffer),
                    HTOptional.Parser(ApplicationExitInfo.Parser)
                        .parse(buffer)
                )
                // The optional sits inside the Result's success side. The optional's marker is
                // read only after the Result has chosen success.
                13 -> GetBatteryStatusCompleted(
                    AndroidShellGetBatteryStatusInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(
                        HTOptional.Parser(BatteryStatus.Parser),
                        AndroidError.Parser
                    )
                        .parse(buffer)
                )
                // Tags 14 through 18 carry nothing but the call id.
                14 -> GetDeviceID(ExternalCallId.Parser.parse(buffer))
                15 -> GetIsAvailable(ExternalCallId.Parser.parse(buffer))
                16 -> GetIsTracking(ExternalCallId.Parser.parse(buffer))
                17 -> GetLocation(ExternalCallId.Parser.parse(buffer))
                18 -> GetErrors(ExternalCallId.Parser.parse(buffer))
                // The four manifest metadata tags share one layout and differ only in the value
                // parser passed to GetManifestMetadataValueResponse.
                19 -> GetManifestMetadataValueBooleanCompleted(
                    AndroidShellGetManifestMetadataValueBooleanInternalCallId.Parser.parse(
                        buffer
                    ),
                    HTResult.Parser(
                        GetManifestMetadataValueResponse.Parser(HTBoolean.Parser),
                        AndroidError.Parser
                    )
                        .parse(buffer)
                )
                20 -> GetManifestMetadataValueFloatCompleted(
                    AndroidShellGetManifestMetadataValueFloatInternalCallId.Parser.parse(
                        buffer
                    ),
                    HTResult.Parser(
                        GetManifestMetadataValueResponse.Parser(HTFloat.Parser),
                        AndroidError.Parser
                    )
                        .parse(buffer)
                )
                21 -> GetManifestMetadataValueIntCompleted(
                    AndroidShellGetManifestMetadataValueIntInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(
                        GetManifestMetadataValueResponse.Parser(HTInt.Parser),
                        AndroidError.Parser
                    )
                        .parse(buffer)
                )
                22 -> GetManifestMetadataValueStringCompleted(
                    AndroidShellGetManifestMetadataValueStringInternalCallId.Parser.parse(
                        buffer
                    ),
                    HTResult.Parser(
                        GetManifestMetadataValueResponse.Parser(HTString.Parser),
                        AndroidError.Parser
                    )
                        .parse(buffer)
                )
                23 -> GetMetadata(ExternalCallId.Parser.parse(buffer))
                24 -> GetName(ExternalCallId.Parser.parse(buffer))
                25 -> GetPowerManagerStatusCompleted(
                    AndroidShellGetPowerManagerStatusInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(
                        AndroidPowerManagerStatus.Parser,
                        AndroidError.Parser
                    )
                        .parse(buffer)
                )
                // The token parser is wrapped in HTOptional before PluginResponse, matching the
                // nullable type of pushToken.
                26 -> GetPushTokenCompleted(
                    AndroidShellGetPushTokenInternalCallId.Parser.parse(buffer),
                    PluginResponse.Parser(
                        HTOptional.Parser(HTString.Parser),
                    )
                        .parse(buffer)
                )
                27 -> GetSystemFeaturesCompleted(
                    AndroidShellGetSystemFeaturesInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTList.Parser(FeatureInfo.Parser), AndroidError.Parser)
                        .parse(buffer)
                )
                // InitFinished has no call id; the Result follows the tag directly.
                28 -> InitFinished(
                    HTResult.Parser(HTUnit.Parser, AndroidError.Parser).parse(buffer)
                )
                29 -> Locate(
                    ExternalCallId.Parser.parse(buffer),
                    CallbackId.Parser.parse(buffer)
                )
                30 -> LocateValueCompleted(
                    AndroidShellLocateValueInternalCallId.Parser.parse(buffer)
                )
                // Like ForegroundService, only the outer tag is read here; the rest belongs to
                // LocationProviderClientAction.Parser.
                31 -> LocationProviderClient(
                    LocationProviderClientAction.Parser.parse(buffer)
                )
                32 -> OnLifecycleEvent(
                    LifecycleEvent.Parser.parse(buffer)
                )
                33 -> OnBatteryIntentReceived(
                    BatteryIntent.Parser.parse(buffer)
                )
                // Tag 34 has no payload. The shared object is returned without reading further
                // from the buffer.
                34 -> OnBootCompleted
                35 -> PluginRegistered(
                    HTPluginInfo.Parser.parse(buffer)
                )
                36 -> SetIsAvailable(
                    ExternalCallId.Parser.parse(buffer),
                    HTBoolean.Parser.parse(buffer)
                )
                37 -> SetIsTracking(
                    ExternalCallId.Parser.parse(buffer),
                    HTBoolean.Parser.parse(buffer)
                )
                // Decoded with the same map parsers as AddGeotag, so metadata and geotag data
                // share one encoding.
                38 -> SetMetadata(
                    ExternalCallId.Parser.parse(buffer),
                    HTMap.Parser(
                        HTString.Parser,
                        HTJson.Parser
                    ).parse(buffer)
                )
                39 -> SetName(
                    ExternalCallId.Parser.parse(buffer),
                    HTString.Parser.parse(buffer),
                )
                // The subscribe, unsubscribe and remove completions carry only their call id, with
                // no result payload.
                40 -> SubscribeToBatteryIntentsCompleted(
                    AndroidShellSubscribeToBatteryIntentsInternalCallId.Parser.parse(buffer),
                )
                41 -> SubscribeToErrors(
                    ExternalCallId.Parser.parse(buffer),
                    CallbackId.Parser.parse(buffer)
                )
                42 -> SubscribeToErrorsValueCompleted(
                    AndroidShellSubscribeToErrorsValueInternalCallId.Parser.parse(buffer),
                )
                43 -> SubscribeToGPSProviderAvailabilityCompleted(
                    AndroidShellSubscribeToGpsProviderAvailabilityInternalCallId.Parser.parse(
                        buffer
                    ),
                )
                44 -> SubscribeToIsAvailable(
                    ExternalCallId.Parser.parse(buffer),
                    CallbackId.Parser.parse(buffer)
                )
                45 -> SubscribeToIsAvailableValueCompleted(
                    AndroidShellSubscribeToIsAvailableValueInternalCallId.Parser.parse(buffer),
                )
                46 -> SubscribeToIsTracking(
                    ExternalCallId.Parser.parse(buffer),
                    CallbackId.Parser.parse(buffer)
                )
                47 -> SubscribeToIsTrackingValueCompleted(
                    AndroidShellSubscribeToIsTrackingValueInternalCallId.Parser.parse(buffer),
                )
                48 -> SubscribeToLocation(
                    ExternalCallId.Parser.parse(buffer),
                    CallbackId.Parser.parse(buffer)
                )
                49 -> SubscribeToLocationValueCompleted(
                    AndroidShellSubscribeToLocationValueInternalCallId.Parser.parse(buffer),
                )
                50 -> SubscribeToLifecycleEventsCompleted(
                    AndroidShellSubscribeToLifecycleInternalCallId.Parser.parse(buffer)
                )
                51 -> RemoveLocateCallbackCompleted(
                    AndroidShellRemoveLocateCallbackInternalCallId.Parser.parse(buffer),
                )
                52 -> RemoveSubscribeToErrorsCallbackCompleted(
                    AndroidShellRemoveSubscribeToErrorsCallbackInternalCallId.Parser.parse(buffer),
                )
                53 -> RemoveSubscribeToIsAvailableCallbackCompleted(
                    AndroidShellRemoveSubscribeToIsAvailableCallbackInternalCallId.Parser.parse(
                        buffer
                    ),
                )
                54 -> RemoveSubscribeToIsTrackingCallbackCompleted(
                    AndroidShellRemoveSubscribeToIsTrackingCallbackInternalCallId.Parser.parse(
                        buffer
                    ),
                )
                55 -> RemoveSubscribeToLocationCallbackCompleted(
                    AndroidShellRemoveSubscribeToLocationCallbackInternalCallId.Parser.parse(
                        buffer
                    ),
                )
                56 -> UnsubscribeFromBatteryIntentsCompleted(
                    AndroidShellUnsubscribeFromBatteryIntentsInternalCallId.Parser.parse(buffer)
                )
                57 -> UnsubscribeFromGPSProviderAvailabilityCompleted(
                    AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId.Parser.parse(
                        buffer
                    )
                )
                58 -> UnsubscribeFromLifecycleEventsCompleted(
                    AndroidShellUnsubscribeFromLifecycleInternalCallId.Parser.parse(buffer)
                )
                // Tag 59 carries only the Boolean availability, with no call id, so it cannot be
                // tied to a specific request.
                59 -> UpdateGPSProviderAvailability(
                    HTBoolean.Parser.parse(buffer)
                )
                else -> throw UnsupportedOperationException("Unknown tag for Action")
            }
        }
    }
}
