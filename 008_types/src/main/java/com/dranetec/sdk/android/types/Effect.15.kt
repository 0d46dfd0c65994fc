/*
 * Decodes effects from a ByteBuffer into Effect objects, and defines those effects as nested
 * subclasses of Effect. Parser.parse reads a numeric tag, picks the subclass for that tag, then
 * reads that subclass's fields in constructor order from the same buffer. No offsets are passed,
 * so each field read starts where the previous one stopped, and the read order must match the byte
 * layout exactly. Variants fall into a few shapes: *Completed variants lead with an
 * ExternalCallId, *Value variants carry a CallbackId, an internal call id, a
 * CallbackExecutionThread and a payload, and most others carry only a typed internal call id plus
 * any inputs. ForegroundService and LocationProviderClient hand the rest of the buffer to their
 * own nested effect parsers.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * Effect is abstract rather than sealed, so any `when` over an Effect used as an expression needs
 * an else branch. None of the variants is a data class and Effect overrides no Any methods, so two
 * variants holding equal fields still compare by reference.
 */
abstract class Effect : HTPrintable {
    /**
     * Decoded at tag 0. The result holds either a DraneTecLocation or a DraneTecLocationError,
     * parsed by the same HTResult.Parser pairing as GetLocationCompleted and
     * SubscribeToLocationValue.
     */
    class AddGeotagCompleted(
        val externalCallId: ExternalCallId,
        val result: HTResult<DraneTecLocation, DraneTecLocationError>
    ) : Effect()

    /**
     * Decoded at tag 1. It has the same shape as AddGeotagCompleted, but the success type is
     * DraneTecLocationWithDeviation, so code handling both must not treat the two results as one
     * type.
     */
    class AddGeotagExpectedLocationCompleted(
        val externalCallId: ExternalCallId,
        val result: HTResult<DraneTecLocationWithDeviation, DraneTecLocationError>
    ) : Effect()

    /**
     * Tags 2 through 8 are bare acknowledgements that carry nothing but the ExternalCallId. This
     * one closes a locate request whose values arrive through LocateValue.
     */
    class CancelLocateCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    class CancelOrderCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    /**
     * Tags 4 to 8 cover the same five subscription kinds (Errors, IsAvailable, IsTracking,
     * Location, Orders) that also have a Subscribe...Completed, a Subscribe...Value and a
     * RemoveSubscribeTo...Callback variant. A new subscription kind would need a variant, and
     * therefore a tag, in each of those groups.
     */
    class CancelSubscriptionToErrorsCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    class CancelSubscriptionToIsAvailableCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    class CancelSubscriptionToIsTrackingCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    class CancelSubscriptionToLocationCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    class CancelSubscriptionToOrdersCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    /**
     * Check if GPS provider is available
     */
    class CheckGPSProviderAvailability(
        val callId: CheckGpsProviderAvailabilityInternalCallId
    ) : Effect()

    /**
     * Decoded at tag 10. The call id is read before the permission string, matching the
     * constructor order.
     */
    class CheckSelfPermission(
        val callId: CheckSelfPermissionInternalCallId,
        val permission: HTString
    ) : Effect()

    /**
     * Decoded at tag 11 and carries only the ExternalCallId.
     */
    class CompleteOrderCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    /**
     * Decoded at tag 12. Apart from ForegroundService and LocationProviderClient, it is the only
     * variant without any call or callback id, so nothing in it ties it to a particular request.
     */
    class Crash(
        val message: HTString
    ) : Effect()

    /**
     * Decoded at tag 13. The call id comes first, and NotificationChannelInfo.Parser then reads
     * the channel details from the following bytes.
     */
    class CreateNotificationChannel(
        val callId: AndroidShellCreateNotificationChannelInternalCallId,
        val info: NotificationChannelInfo
    ) : Effect()

    /**
     * Decoded at tag 14. The outer tag only selects this wrapper, and
     * ForegroundServiceEffect.Parser decodes everything after it, including any tag of its own.
     */
    class ForegroundService(
        val field0: ForegroundServiceEffect
    ) : Effect()

    /**
     * Decoded at tag 15. It reports the flag as a plain HTBoolean with no error side.
     */
    class GetAllowMockLocationCompleted(
        val externalCallId: ExternalCallId,
        val allow: HTBoolean
    ) : Effect()

    /**
     * Tags 16, 17 and 18 each carry only their own internal call id type and no other input.
     */
    class GetAppData(
        val callId: AndroidShellGetAppDataInternalCallId
    ) : Effect()

    class GetApplicationExitInfo(
        val callId: GetApplicationExitInfoInternalCallId
    ) : Effect()

    class GetBatteryStatus(
        val callId: AndroidShellGetBatteryStatusInternalCallId
    ) : Effect()

    /**
     * Decoded at tag 19. The device id goes through DeviceIdString.Parser rather than
     * HTString.Parser, so its type stays distinct from ordinary strings.
     */
    class GetDeviceIDCompleted(
        val externalCallId: ExternalCallId,
        val deviceId: DeviceIdString
    ) : Effect()

    /**
     * Decoded at tag 20. The key is a plain HTString read after the ExternalCallId.
     */
    class GetDynamicPublishableKeyCompleted(
        val externalCallId: ExternalCallId,
        val key: HTString
    ) : Effect()

    /**
     * Decoded at tag 21. It returns the errors once, in reply to a single request, while
     * SubscribeToErrorsValue delivers the same HTSet<DraneTecError> type on each callback.
     */
    class GetErrorsCompleted(
        val externalCallId: ExternalCallId,
        val errors: HTSet<DraneTecError>
    ) : Effect()

    /**
     * Decoded at tag 22. Like GetIsTrackingCompleted, it carries a bare boolean with no failure
     * case.
     */
    class GetIsAvailableCompleted(
        val externalCallId: ExternalCallId,
        val isAvailable: HTBoolean
    ) : Effect()

    /**
     * Decoded at tag 23. Unlike GetIsAvailableCompleted and GetIsTrackingCompleted, the boolean is
     * wrapped in an HTResult, so the answer can be a DraneTecLocationError instead.
     */
    class GetIsInsideGeofenceCompleted(
        val externalCallId: ExternalCallId,
        val result: HTResult<HTBoolean, DraneTecLocationError>
    ) : Effect()

    class GetIsTrackingCompleted(
        val externalCallId: ExternalCallId,
        val isTracking: HTBoolean
    ) : Effect()

    /**
     * Decoded at tag 25. The payload layout is identical to AddGeotagCompleted, so the two differ
     * only by tag.
     */
    class GetLocationCompleted(
        val externalCallId: ExternalCallId,
        val result: HTResult<DraneTecLocation, DraneTecLocationError>
    ) : Effect()

    /**
     * Tags 26 to 29 are four manifest lookups that differ only in their call id type. In each, the
     * call id is read first and the HTString key second.
     */
    class GetManifestMetadataValueBoolean(
        val callId: AndroidShellGetManifestMetadataValueBooleanInternalCallId,
        val key: HTString
    ) : Effect()

    class GetManifestMetadataValueFloat(
        val callId: AndroidShellGetManifestMetadataValueFloatInternalCallId,
        val key: HTString
    ) : Effect()

    class GetManifestMetadataValueInt(
        val callId: AndroidShellGetManifestMetadataValueIntInternalCallId,
        val key: HTString
    ) : Effect()

    class GetManifestMetadataValueString(
        val callId: AndroidShellGetManifestMetadataValueStringInternalCallId,
        val key: HTString
    ) : Effect()

    /**
     * Decoded at tag 30. HTMap.Parser is built from a key parser (HTString) and a value parser
     * (HTJson), so each entry is read as a string key followed by a JSON value.
     */
    class GetMetadataCompleted(
        val externalCallId: ExternalCallId,
        val map: HTMap<HTString, HTJson>
    ) : Effect()

    class GetNameCompleted(
        val externalCallId: ExternalCallId,
        val name: HTString
    ) : Effect()

    /**
     * Decoded at tag 32. The orders are read as an HTList through DraneTecOrder.Parser, the same
     * list reader used by SubscribeToOrdersValue.
     */
    class GetOrdersCompleted(
        val externalCallId: ExternalCallId,
        val orders: HTList<DraneTecOrder>
    ) : Effect()

    /**
     * Tags 33 and 34 carry only their internal call ids.
     */
    class GetPowerManagerStatus(
        val callId: AndroidShellGetPowerManagerStatusInternalCallId
    ) : Effect()

    class GetPreRustSdkState(
        val callId: AndroidShellGetPreRustSdkStateInternalCallId
    ) : Effect()

    /**
     * Decoded at tag 35. The request is a PluginRequest whose payload type is HTUnit, so
     * PluginRequest.Parser is given HTUnit.Parser to read that payload.
     */
    class GetPushToken(
        val callId: AndroidShellGetPushTokenInternalCallId,
        val request: PluginRequest<HTUnit>
    ) : Effect()

    /**
     * Tags 36 and 37 both carry an HTInt resource id after the call id. Only the call id type
     * tells a drawable lookup apart from a string lookup.
     */
    class GetResourceDrawable(
        val callId: AndroidShellGetResourceDrawableInternalCallId,
        val resourceId: HTInt
    ) : Effect()

    class GetResourceString(
        val callId: AndroidShellGetResourceStringInternalCallId,
        val resourceId: HTInt
    ) : Effect()

    /**
     * Decoded at tag 38 and carries only its call id.
     */
    class GetSystemFeatures(
        val callId: AndroidShellGetSystemFeaturesInternalCallId
    ) : Effect()

    /**
     * Decoded at tag 39. The handle is read as an HTString after the ExternalCallId.
     */
    class GetWorkerHandleCompleted(
        val externalCallId: ExternalCallId,
        val handle: HTString
    ) : Effect()

    /**
     * Decoded at tag 40 and carries only the ExternalCallId. Location values for the locate
     * request come separately as LocateValue at tag 41.
     */
    class LocateCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    /**
     * Unlike SubscribeToLocationValue, the failure side here is a set of DraneTecError rather
     * than a single DraneTecLocationError. The two results are parsed with different HTResult
     * parsers and cannot be swapped.
     */
    class LocateValue(
        val callbackId: CallbackId,
        val callId: AndroidShellLocateValueInternalCallId,
        val executionThread: CallbackExecutionThread,
        val result: HTResult<DraneTecLocation, HTSet<DraneTecError>>
    ) : Effect()

    /**
     * Decoded at tag 42. As with ForegroundService, the remaining bytes are decoded by
     * LocationProviderClientEffect.Parser.
     */
    class LocationProviderClient(
        val field0: LocationProviderClientEffect
    ) : Effect()

    /**
     * Tags 43 to 48 share one layout: the CallbackId first, then that variant's own internal call
     * id. There is one variant for locate and one for each of the five subscription kinds.
     */
    class RemoveLocateCallback(
        val callbackId: CallbackId,
        val callId: AndroidShellRemoveLocateCallbackInternalCallId
    ) : Effect()

    class RemoveSubscribeToErrorsCallback(
        val callbackId: CallbackId,
        val callId: AndroidShellRemoveSubscribeToErrorsCallbackInternalCallId
    ) : Effect()

    class RemoveSubscribeToIsAvailableCallback(
        val callbackId: CallbackId,
        val callId: AndroidShellRemoveSubscribeToIsAvailableCallbackInternalCallId
    ) : Effect()

    class RemoveSubscribeToIsTrackingCallback(
        val callbackId: CallbackId,
        val callId: AndroidShellRemoveSubscribeToIsTrackingCallbackInternalCallId
    ) : Effect()

    class RemoveSubscribeToLocationCallback(
        val callbackId: CallbackId,
        val callId: AndroidShellRemoveSubscribeToLocationCallbackInternalCallId
    ) : Effect()

    class RemoveSubscribeToOrdersCallback(
        val callbackId: CallbackId,
        val callId: AndroidShellRemoveSubscribeToOrdersCallbackInternalCallId
    ) : Effect()

    /**
     * Tags 49 to 55 acknowledge setters and carry only the ExternalCallId. None of them returns
     * the value that was set.
     */
    class SetAllowMockLocationCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    class SetDynamicPublishableKeyCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    class SetIsAvailableCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    class SetIsTrackingCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    class SetMetadataCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    class SetNameCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    class SetWorkerHandleCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    /**
     * Decoded at tag 56. The period comes before the call id, in both the constructor and the byte
     * layout, the reverse of the id-first order most variants use. The period is typed
     * UpdatePeriodMillis, while SubscribeToSteps uses microseconds.
     */
    class SubscribeToActivity(
        val period: UpdatePeriodMillis,
        val callId: AndroidShellSubscribeToActivityInternalCallId
    ) : Effect()

    /**
     * Decoded at tag 57 and carries only its call id.
     */
    class SubscribeToBatteryIntents(
        val callId: AndroidShellSubscribeToBatteryIntentsInternalCallId
    ) : Effect()

    /**
     * Decoded at tag 58. It acknowledges the subscription itself, while each later delivery
     * arrives as SubscribeToErrorsValue.
     */
    class SubscribeToErrorsCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    /**
     * Decoded at tag 59. Every *Value variant uses this order: CallbackId, internal call id,
     * CallbackExecutionThread, then the payload. Only the payload parser changes between them.
     */
    class SubscribeToErrorsValue(
        val callbackId: CallbackId,
        val callId: AndroidShellSubscribeToErrorsValueInternalCallId,
        val executionThread: CallbackExecutionThread,
        val errors: HTSet<DraneTecError>
    ) : Effect()

    /**
     * Decoded at tag 60. Its counterpart UnsubscribeFromGPSProviderAvailability is at tag 75.
     */
    class SubscribeToGPSProviderAvailability(
        val callId: AndroidShellSubscribeToGpsProviderAvailabilityInternalCallId
    ) : Effect()

    /**
     * Decoded at tag 61 and carries only the ExternalCallId.
     */
    class SubscribeToIsAvailableCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    /**
     * Decoded at tag 62. The payload is a plain HTBoolean read after the execution thread.
     */
    class SubscribeToIsAvailableValue(
        val callbackId: CallbackId,
        val callId: AndroidShellSubscribeToIsAvailableValueInternalCallId,
        val executionThread: CallbackExecutionThread,
        val isAvailable: HTBoolean
    ) : Effect()

    /**
     * Decoded at tag 63 and carries only the ExternalCallId.
     */
    class SubscribeToIsTrackingCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    /**
     * Decoded at tag 64. It has the same layout as SubscribeToIsAvailableValue, and only the call
     * id type differs.
     */
    class SubscribeToIsTrackingValue(
        val callbackId: CallbackId,
        val callId: AndroidShellSubscribeToIsTrackingValueInternalCallId,
        val executionThread: CallbackExecutionThread,
        val isTracking: HTBoolean
    ) : Effect()

    /**
     * Decoded at tag 65. It is paired with UnsubscribeFromLifecycleEvents at tag 76.
     */
    class SubscribeToLifecycleEvents(
        val callId: AndroidShellSubscribeToLifecycleInternalCallId
    ) : Effect()

    /**
     * Decoded at tag 66 and carries only the ExternalCallId.
     */
    class SubscribeToLocationCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    /**
     * Decoded at tag 67. Each delivery is one HTResult holding a single DraneTecLocationError on
     * failure, not the error set used by LocateValue.
     */
    class SubscribeToLocationValue(
        val callbackId: CallbackId,
        val callId: AndroidShellSubscribeToLocationValueInternalCallId,
        val executionThread: CallbackExecutionThread,
        val result: HTResult<DraneTecLocation, DraneTecLocationError>
    ) : Effect()

    /**
     * Decoded at tag 68 and carries only the ExternalCallId.
     */
    class SubscribeToOrdersCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    /**
     * Decoded at tag 69. Each delivery carries a whole HTList of orders, read the same way as
     * GetOrdersCompleted.
     */
    class SubscribeToOrdersValue(
        val callbackId: CallbackId,
        val callId: AndroidShellSubscribeToOrdersValueInternalCallId,
        val executionThread: CallbackExecutionThread,
        val orders: HTList<DraneTecOrder>
    ) : Effect()

    /**
     * Decoded at tag 70. It is paired with UnsubscribeFromScreenStatusIntents at tag 77.
     */
    class SubscribeToScreenStatusIntents(
        val callId: AndroidShellSubscribeToScreenStatusIntentsInternalCallId
    ) : Effect()

    /**
     * Decoded at tag 71. As in SubscribeToActivity, the period precedes the call id. It is typed
     * SensorUpdatePeriodMicroseconds, so a value of 1000 here means one millisecond, not one
     * second.
     */
    class SubscribeToSteps(
        val sensorPeriod: SensorUpdatePeriodMicroseconds,
        val callId: AndroidShellSubscribeToStepsInternalCallId
    ) : Effect()

    /**
     * The error side is a string, so callers receive a message rather than a
     * DraneTecLocationError.
     */
    class TrackOrderCompleted(
        val externalCallId: ExternalCallId,
        val result: HTResult<HTList<DraneTecOrder>, HTString>
    ) : Effect()

    /**
     * Tags 73 to 78 are unsubscribe requests that carry only a call id, each matching one of the
     * subscribe requests at tags 56, 57, 60, 65, 70 and 71.
     */
    class UnsubscribeFromActivity(
        val callId: AndroidShellUnsubscribeFromActivityInternalCallId
    ) : Effect()

    /**
     * Decoded at tag 74. It is the counterpart of SubscribeToBatteryIntents at tag 57.
     */
    class UnsubscribeFromBatteryIntents(
        val callId: AndroidShellUnsubscribeFromBatteryIntentsInternalCallId
    ) : Effect()

    /**
     * Stop GPS provider availability check
     */
    class UnsubscribeFromGPSProviderAvailability(
        val callId: AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId
    ) : Effect()

    /**
     * Decoded at tag 76. It is the counterpart of SubscribeToLifecycleEvents at tag 65.
     */
    class UnsubscribeFromLifecycleEvents(
        val callId: AndroidShellUnsubscribeFromLifecycleInternalCallId
    ) : Effect()

    /**
     * Decoded at tag 77. It is the counterpart of SubscribeToScreenStatusIntents at tag 70.
     */
    class UnsubscribeFromScreenStatusIntents(
        val callId: AndroidShellUnsubscribeFromScreenStatusIntentsInternalCallId
    ) : Effect()

    /**
     * Decoded at tag 78, the highest tag this parser accepts.
     */
    class UnsubscribeFromSteps(
        val callId: AndroidShellUnsubscribeFromStepsInternalCallId
    ) : Effect()

    /**
     * The supertype is written fully qualified because, inside Effect, the simple name Parser
     * refers to this nested object itself.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<Effect> {
        // Reads one tag, then builds exactly one variant by reading its fields left to right. For
        // example, tag 41 reads a CallbackId, an AndroidShellLocateValueInternalCallId, a
        // CallbackExecutionThread, and then an HTResult whose failure side is parsed with
        // HTSet.Parser(DraneTecError.Parser). Any tag outside 0 to 78 throws
        // UnsupportedOperationException after the tag bytes have already been read.
        override fun parse(buffer: ByteBuffer): Effect {
            // Tags are the positions of the variants in declaration order, which here is
            // alphabetical from AddGeotagCompleted (0) to UnsubscribeFromSteps (78). Inserting or
            // reordering a branch changes which class a given byte stream decodes to.
            return when (HTFlex.Parser.parse_EQbYnY0(buffer)) {
                // Field reads are nested in argument order, so the ExternalCallId is consumed
                // before the HTResult. Swapping the two arguments would read the result bytes as
                // an id.
                0 -> AddGeotagCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer),
                        HTResult.Parser(DraneTecLocation.Parser, DraneTecLocationError.Parser).parse(buffer)
                )
                // Same shape as AddGeotagCompleted, except the success value is parsed as
                // DraneTecLocationWithDeviation. Using the wrong location parser would misread
                // the rest of the buffer.
                1 -> AddGeotagExpectedLocationCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer),
                        HTResult.Parser(DraneTecLocationWithDeviation.Parser, DraneTecLocationError.Parser).parse(buffer)
                )
                // From here to tag 8, each branch reads a single ExternalCallId and nothing else.
                2 -> CancelLocateCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer)
                )
                3 -> CancelOrderCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer)
                )
                4 -> CancelSubscriptionToErrorsCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer)
                )
                5 -> CancelSubscriptionToIsAvailableCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer)
                )
                6 -> CancelSubscriptionToIsTrackingCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer)
                )
                7 -> CancelSubscriptionToLocationCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer)
                )
                8 -> CancelSubscriptionToOrdersCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer)
                )
                9 -> CheckGPSProviderAvailability(
                        CheckGpsProviderAvailabilityInternalCallId.Parser.parse_AIHmX7g(buffer)
                )
                // The permission string is read after the call id. Both are read even if the
                // string is empty.
                10 -> CheckSelfPermission(
                        CheckSelfPermissionInternalCallId.Parser.parse_K27dQfE(buffer),
                        HTString.Parser.parse_DDIDZsk(buffer)
                )
                11 -> CompleteOrderCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer)
                )
                12 -> Crash(
                        HTString.Parser.parse_DDIDZsk(buffer)
                )
                // NotificationChannelInfo.Parser.parse starts where the call id read stopped.
                13 -> CreateNotificationChannel(
                        AndroidShellCreateNotificationChannelInternalCallId.Parser.parse_DtEBm8M(buffer),
                        NotificationChannelInfo.Parser.parse(buffer)
                )
                // Only the outer tag has been read at this point, and
                // ForegroundServiceEffect.Parser consumes the rest of this effect.
                14 -> ForegroundService(
                        ForegroundServiceEffect.Parser.parse(buffer)
                )
                15 -> GetAllowMockLocationCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer),
                        HTBoolean.Parser.parse_2HKuwOM(buffer)
                )
                16 -> GetAppData(
                        AndroidShellGetAppDataInternalCallId.Parser.parse_35M2X1M(buffer)
                )
                17 -> GetApplicationExitInfo(
                        GetApplicationExitInfoInternalCallId.Parser.parse_Lo3MVwo(buffer)
                )
                18 -> GetBatteryStatus(
                        AndroidShellGetBatteryStatusInternalCallId.Parser.parse_BkadUBE(buffer)
                )
                19 -> GetDeviceIDCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer),
                        DeviceIdString.Parser.parse_PwpfGXo(buffer)
                )
                20 -> GetDynamicPublishableKeyCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer),
                        HTString.Parser.parse_DDIDZsk(buffer)
                )
                // The errors are parsed into an HTSet through DraneTecError.Parser. The same
                // element parser is used by SubscribeToErrorsValue at tag 59.
                21 -> GetErrorsCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer),
                        HTSet.Parser(DraneTecError.Parser).parse_s440Yd0(buffer)
                )
                22 -> GetIsAvailableCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer),
                        HTBoolean.Parser.parse_2HKuwOM(buffer)
                )
                // The success parser is HTBoolean.Parser here, instead of a location parser, while
                // the error parser stays DraneTecLocationError.Parser.
                23 -> GetIsInsideGeofenceCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer),
                        HTResult.Parser(HTBoolean.Parser, DraneTecLocationError.Parser).parse(buffer)
                )
                24 -> GetIsTrackingCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer),
                        HTBoolean.Parser.parse_2HKuwOM(buffer)
                )
                25 -> GetLocationCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer),
                        HTResult.Parser(DraneTecLocation.Parser, DraneTecLocationError.Parser).parse(buffer)
                )
                26 -> GetManifestMetadataValueBoolean(
                        AndroidShellGetManifestMetadataValueBooleanInternalCallId.Parser.parse_Yj1ULo8(buffer),
                        HTString.Parser.parse_DDIDZsk(buffer)
                )
                27 -> GetManifestMetadataValueFloat(
                        AndroidShellGetManifestMetadataValueFloatInternalCallId.Parser.parse_fkP4Ue4(buffer),
                        HTString.Parser.parse_DDIDZsk(buffer)
                )
                28 -> GetManifestMetadataValueInt(
                        AndroidShellGetManifestMetadataValueIntInternalCallId.Parser.parse_VX0bZrw(buffer),
                        HTString.Parser.parse_DDIDZsk(buffer)
                )
                29 -> GetManifestMetadataValueString(
                        AndroidShellGetManifestMetadataValueStringInternalCallId.Parser.parse_LtZ__FE(buffer),
                        HTString.Parser.parse_DDIDZsk(buffer)
                )
                // The map parser is built from two element parsers, for keys and values, and then
                // reads the whole map in one call.
                30 -> GetMetadataCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer),
                        HTMap.Parser(HTString.Parser, HTJson.Parser).parse_ctpEFtM(buffer)
                )
                31 -> GetNameCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer),
                        HTString.Parser.parse_DDIDZsk(buffer)
                )
                32 -> GetOrdersCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer),
                        HTList.Parser(DraneTecOrder.Parser).parse_smxBX48(buffer)
                )
                33 -> GetPowerManagerStatus(
                        AndroidShellGetPowerManagerStatusInternalCallId.Parser.parse_u517klY(buffer)
                )
                34 -> GetPreRustSdkState(
                        AndroidShellGetPreRustSdkStateInternalCallId.Parser.parse_ljLiXZ8(buffer)
                )
                // PluginRequest.Parser is composed with HTUnit.Parser, which reads the request's
                // payload.
                35 -> GetPushToken(
                        AndroidShellGetPushTokenInternalCallId.Parser.parse_xUd0Evw(buffer),
                        PluginRequest.Parser(HTUnit.Parser).parse(buffer)
                )
                36 -> GetResourceDrawable(
                        AndroidShellGetResourceDrawableInternalCallId.Parser.parse_YjfQUaw(buffer),
                        HTInt.Parser.parse_gCixfbQ(buffer)
                )
                37 -> GetResourceString(
                        AndroidShellGetResourceStringInternalCallId.Parser.parse_XHYWxVo(buffer),
                        HTInt.Parser.parse_gCixfbQ(buffer)
                )
                38 -> GetSystemFeatures(
                        AndroidShellGetSystemFeaturesInternalCallId.Parser.parse_VvH4_jo(buffer)
                )
                39 -> GetWorkerHandleCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer),
                        HTString.Parser.parse_DDIDZsk(buffer)
                )
                40 -> LocateCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer)
                )
                // The read order here follows the *Value layout. The nested HTSet parser is passed
                // as the error parser, so a failure yields several DraneTecError values at once.
                41 -> LocateValue(
                        CallbackId.Parser.parse_itOYOeg(buffer),
                        AndroidShellLocateValueInternalCallId.Parser.parse_VKiqSvk(buffer),
                        CallbackExecutionThread.Parser.parse(buffer),
                        HTResult.Parser(DraneTecLocation.Parser, HTSet.Parser(DraneTecError.Parser)).parse(buffer)
                )
                // Delegates like tag 14, with the remaining bytes read by
                // LocationProviderClientEffect.Parser.
                42 -> LocationProviderClient(
                        LocationProviderClientEffect.Parser.parse(buffer)
                )
                // In the remove-callback branches, the CallbackId is read before the call id,
                // matching the field order of tags 43 to 48.
                43 -> RemoveLocateCallback(
                        CallbackId.Parser.parse_itOYOeg(buffer),
                        AndroidShellRemoveLocateCallbackInternalCallId.Parser.parse_60dWb2E(buffer)
                )
                44 -> RemoveSubscribeToErrorsCallback(
                        CallbackId.Parser.parse_itOYOeg(buffer),
                        AndroidShellRemoveSubscribeToErrorsCallbackInternalCallId.Parser.parse_ARWkEyg(buffer)
                )
                45 -> RemoveSubscribeToIsAvailableCallback(
                        CallbackId.Parser.parse_itOYOeg(buffer),
                        AndroidShellRemoveSubscribeToIsAvailableCallbackInternalCallId.Parser.parse_vlRn4Xo(buffer)
                )
                46 -> RemoveSubscribeToIsTrackingCallback(
                        CallbackId.Parser.parse_itOYOeg(buffer),
                        AndroidShellRemoveSubscribeToIsTrackingCallbackInternalCallId.Parser.parse_Sti1YOY(buffer)
                )
                47 -> RemoveSubscribeToLocationCallback(
                        CallbackId.Parser.parse_itOYOeg(buffer),
                        AndroidShellRemoveSubscribeToLocationCallbackInternalCallId.Parser.parse__InRO_Y(buffer)
                )
                48 -> RemoveSubscribeToOrdersCallback(
                        CallbackId.Parser.parse_itOYOeg(buffer),
                        AndroidShellRemoveSubscribeToOrdersCallbackInternalCallId.Parser.parse__ZCknO4(buffer)
                )
                49 -> SetAllowMockLocationCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer)
                )
                50 -> SetDynamicPublishableKeyCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer)
                )
                51 -> SetIsAvailableCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer)
                )
                52 -> SetIsTrackingCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer)
                )
                53 -> SetMetadataCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer)
                )
                54 -> SetNameCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer)
                )
                55 -> SetWorkerHandleCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer)
                )
                // The period is read first here, because this variant's constructor lists it
                // before the call id.
                56 -> SubscribeToActivity(
                        UpdatePeriodMillis.Parser.parse_YrLJKG4(buffer),
                        AndroidShellSubscribeToActivityInternalCallId.Parser.parse_G7pENpk(buffer)
                )
                57 -> SubscribeToBatteryIntents(
                        AndroidShellSubscribeToBatteryIntentsInternalCallId.Parser.parse_l8C5GE0(buffer)
                )
                58 -> SubscribeToErrorsCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer)
                )
                // Uses the same HTSet.Parser(DraneTecError.Parser) as tag 21, after the three
                // leading callback fields.
                59 -> SubscribeToErrorsValue(
                        CallbackId.Parser.parse_itOYOeg(buffer),
                        AndroidShellSubscribeToErrorsValueInternalCallId.Parser.parse_DE86xn8(buffer),
                        CallbackExecutionThread.Parser.parse(buffer),
                        HTSet.Parser(DraneTecError.Parser).parse_s440Yd0(buffer)
                )
                60 -> SubscribeToGPSProviderAvailability(
                        AndroidShellSubscribeToGpsProviderAvailabilityInternalCallId.Parser.parse_ZCBqaVs(buffer)
                )
                61 -> SubscribeToIsAvailableCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer)
                )
                62 -> SubscribeToIsAvailableValue(
                        CallbackId.Parser.parse_itOYOeg(buffer),
                        AndroidShellSubscribeToIsAvailableValueInternalCallId.Parser.parse_HP8u0Ws(buffer),
                        CallbackExecutionThread.Parser.parse(buffer),
                        HTBoolean.Parser.parse_2HKuwOM(buffer)
                )
                63 -> SubscribeToIsTrackingCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer)
                )
                64 -> SubscribeToIsTrackingValue(
                        CallbackId.Parser.parse_itOYOeg(buffer),
                        AndroidShellSubscribeToIsTrackingValueInternalCallId.Parser.parse_qFJ2bpk(buffer),
                        CallbackExecutionThread.Parser.parse(buffer),
                        HTBoolean.Parser.parse_2HKuwOM(buffer)
                )
                65 -> SubscribeToLifecycleEvents(
                        AndroidShellSubscribeToLifecycleInternalCallId.Parser.parse_XKq1_gY(buffer)
                )
                66 -> SubscribeToLocationCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer)
                )
                // The error parser is DraneTecLocationError.Parser, not the HTSet parser used at
                // tag 41, so the two location value variants are not interchangeable.
                67 -> SubscribeToLocationValue(
                        CallbackId.Parser.parse_itOYOeg(buffer),
                        AndroidShellSubscribeToLocationValueInternalCallId.Parser.parse_PZdCZe4(buffer),
                        CallbackExecutionThread.Parser.parse(buffer),
                        HTResult.Parser(DraneTecLocation.Parser, DraneTecLocationError.Parser).parse(buffer)
                )
                68 -> SubscribeToOrdersCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer)
                )
                // HTList.Parser(DraneTecOrder.Parser) reads the orders after the execution thread,
                // as at tag 32.
                69 -> SubscribeToOrdersValue(
                        CallbackId.Parser.parse_itOYOeg(buffer),
                        AndroidShellSubscribeToOrdersValueInternalCallId.Parser.parse_i5gyCNw(buffer),
                        CallbackExecutionThread.Parser.parse(buffer),
                        HTList.Parser(DraneTecOrder.Parser).parse_smxBX48(buffer)
                )
                70 -> SubscribeToScreenStatusIntents(
                        AndroidShellSubscribeToScreenStatusIntentsInternalCallId.Parser.parse_Cw7w9ac(buffer)
                )
                // The microsecond period is read before the call id, matching the constructor.
                71 -> SubscribeToSteps(
                        SensorUpdatePeriodMicroseconds.Parser.parse_TXZcATs(buffer),
                        AndroidShellSubscribeToStepsInternalCallId.Parser.parse_thDiZKI(buffer)
                )
                // The success parser is itself a composed HTList parser, and HTString.Parser reads
                // the failure side.
                72 -> TrackOrderCompleted(
                        ExternalCallId.Parser.parse_Y78eXLk(buffer),
                        HTResult.Parser(HTList.Parser(DraneTecOrder.Parser), HTString.Parser).parse(buffer)
                )
                73 -> UnsubscribeFromActivity(
                        AndroidShellUnsubscribeFromActivityInternalCallId.Parser.parse_0ij7xKM(buffer)
                )
                74 -> UnsubscribeFromBatteryIntents(
                        AndroidShellUnsubscribeFromBatteryIntentsInternalCallId.Parser.parse_QCKaVhU(buffer)
                )
                // The id type name is spelled differently from the class name, so both names must
                // be used exactly as written.
                75 -> UnsubscribeFromGPSProviderAvailability(
                        AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId.Parser.parse_IjV1eVM(buffer)
                )
                76 -> UnsubscribeFromLifecycleEvents(
                        AndroidShellUnsubscribeFromLifecycleInternalCallId.Parser.parse_dwa4eSo(buffer)
                )
                77 -> UnsubscribeFromScreenStatusIntents(
                        AndroidShellUnsubscribeFromScreenStatusIntentsInternalCallId.Parser.parse_gQW3Mj0(buffer)
                )
                // This is the last accepted tag, and any other value falls through to the else
                // branch and throws.
                78 -> UnsubscribeFromSteps(
                        AndroidShellUnsubscribeFromStepsInternalCallId.Parser.parse_S6S1Zoc(buffer)
                )
                else -> throw UnsupportedOperationException("Unknown tag for Effect")
            }
        }
    }
}
