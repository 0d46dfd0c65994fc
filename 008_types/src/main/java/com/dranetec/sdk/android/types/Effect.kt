/*
 * Models a closed set of immutable effect records and works out how many bytes each one takes up.
 * Each record is a data class holding typed ids and payloads. The only behaviour is byteCount,
 * which branches on the concrete variant, measures a leading tag number through HTFlex and then
 * adds the size of each of that variant's fields in constructor order. Plain id and scalar fields
 * are measured by static byteCount_impl functions on their own types, while result, thread, info
 * and nested effect fields are measured by calling their own byteCount. No state is shared and no
 * call order is needed, since each size depends only on the record's own field values.
 */
package com.dranetec.sdk.android.types

/**
 * Because the class is sealed, every subtype is declared inside it, so the when in byteCount can
 * list them all without an else branch. A variant added without a matching branch fails to compile
 * instead of silently falling through. The variants come in a few shapes. Completed records carry
 * an ExternalCallId, sometimes with a payload. Value records carry a CallbackId, an internal call
 * id, a CallbackExecutionThread and a payload. Most of the rest carry a single internal call id,
 * sometimes with an argument. Three variants carry no id at all.
 */
sealed class Effect : HTPrintable {
    /**
     * Each branch starts with the size of its tag and adds one term per constructor field. Tags
     * run from 0 to 78, one per variant, in the same order the variants are declared below, with
     * no gaps or repeats. A new variant needs its own unused tag here. For example,
     * SetNameCompleted costs the HTFlex size of 54 plus the ExternalCallId size. Whether the tag's
     * size changes with its value is decided by HTFlex, so renumbering could change totals.
     */
    override fun byteCount(): Int = when (this) {
        is AddGeotagCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(0))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        .plus(`hTResultDraneTecLocationDraneTecLocationError`.byteCount())
        is AddGeotagExpectedLocationCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(1))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        .plus(`hTResultDraneTecLocationWithDeviationDraneTecLocationError`.byteCount())
        is CancelLocateCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(2))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        is CancelOrderCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(3))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        is CancelSubscriptionToErrorsCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(4))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        is CancelSubscriptionToIsAvailableCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(5))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        is CancelSubscriptionToIsTrackingCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(6))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        is CancelSubscriptionToLocationCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(7))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        is CancelSubscriptionToOrdersCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(8))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        is CheckGPSProviderAvailability -> HTFlex.byteCount_impl(HTFlex.constructor_impl(9))
        .plus(CheckGpsProviderAvailabilityInternalCallId.byteCount_impl(`checkGpsProviderAvailabilityInternalCallId`))
        is CheckSelfPermission -> HTFlex.byteCount_impl(HTFlex.constructor_impl(10))
        .plus(CheckSelfPermissionInternalCallId.byteCount_impl(`checkSelfPermissionInternalCallId`))
        .plus(HTString.byteCount_impl(`hTString`))
        is CompleteOrderCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(11))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        is Crash -> HTFlex.byteCount_impl(HTFlex.constructor_impl(12))
        .plus(HTString.byteCount_impl(`hTString`))
        is CreateNotificationChannel -> HTFlex.byteCount_impl(HTFlex.constructor_impl(13))
        .plus(AndroidShellCreateNotificationChannelInternalCallId.byteCount_impl(`androidShellCreateNotificationChannelInternalCallId`))
        .plus(`notificationChannelInfo`.byteCount())
        is ForegroundService -> HTFlex.byteCount_impl(HTFlex.constructor_impl(14))
        .plus(`foregroundServiceEffect`.byteCount())
        is GetAllowMockLocationCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(15))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        .plus(HTBoolean.byteCount_impl(`hTBoolean`))
        is GetAppData -> HTFlex.byteCount_impl(HTFlex.constructor_impl(16))
        .plus(AndroidShellGetAppDataInternalCallId.byteCount_impl(`androidShellGetAppDataInternalCallId`))
        is GetApplicationExitInfo -> HTFlex.byteCount_impl(HTFlex.constructor_impl(17))
        .plus(GetApplicationExitInfoInternalCallId.byteCount_impl(`getApplicationExitInfoInternalCallId`))
        is GetBatteryStatus -> HTFlex.byteCount_impl(HTFlex.constructor_impl(18))
        .plus(AndroidShellGetBatteryStatusInternalCallId.byteCount_impl(`androidShellGetBatteryStatusInternalCallId`))
        is GetDeviceIDCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(19))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        .plus(DeviceIdString.byteCount_impl(`deviceIdString`))
        is GetDynamicPublishableKeyCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(20))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        .plus(HTString.byteCount_impl(`hTString`))
        is GetErrorsCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(21))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        .plus(HTSet.byteCount_impl(`hTSetDraneTecError`))
        is GetIsAvailableCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(22))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        .plus(HTBoolean.byteCount_impl(`hTBoolean`))
        is GetIsInsideGeofenceCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(23))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        .plus(`hTResultHTBooleanDraneTecLocationError`.byteCount())
        is GetIsTrackingCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(24))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        .plus(HTBoolean.byteCount_impl(`hTBoolean`))
        is GetLocationCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(25))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        .plus(`hTResultDraneTecLocationDraneTecLocationError`.byteCount())
        is GetManifestMetadataValueBoolean -> HTFlex.byteCount_impl(HTFlex.constructor_impl(26))
        .plus(AndroidShellGetManifestMetadataValueBooleanInternalCallId.byteCount_impl(`androidShellGetManifestMetadataValueBooleanInternalCallId`))
        .plus(HTString.byteCount_impl(`hTString`))
        is GetManifestMetadataValueFloat -> HTFlex.byteCount_impl(HTFlex.constructor_impl(27))
        .plus(AndroidShellGetManifestMetadataValueFloatInternalCallId.byteCount_impl(`androidShellGetManifestMetadataValueFloatInternalCallId`))
        .plus(HTString.byteCount_impl(`hTString`))
        is GetManifestMetadataValueInt -> HTFlex.byteCount_impl(HTFlex.constructor_impl(28))
        .plus(AndroidShellGetManifestMetadataValueIntInternalCallId.byteCount_impl(`androidShellGetManifestMetadataValueIntInternalCallId`))
        .plus(HTString.byteCount_impl(`hTString`))
        is GetManifestMetadataValueString -> HTFlex.byteCount_impl(HTFlex.constructor_impl(29))
        .plus(AndroidShellGetManifestMetadataValueStringInternalCallId.byteCount_impl(`androidShellGetManifestMetadataValueStringInternalCallId`))
        .plus(HTString.byteCount_impl(`hTString`))
        is GetMetadataCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(30))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        .plus(HTMap.byteCount_impl(`hTMapHTStringHTJson`))
        is GetNameCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(31))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        .plus(HTString.byteCount_impl(`hTString`))
        is GetOrdersCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(32))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        .plus(HTList.byteCount_impl(`hTListDraneTecOrder`))
        is GetPowerManagerStatus -> HTFlex.byteCount_impl(HTFlex.constructor_impl(33))
        .plus(AndroidShellGetPowerManagerStatusInternalCallId.byteCount_impl(`androidShellGetPowerManagerStatusInternalCallId`))
        is GetPreRustSdkState -> HTFlex.byteCount_impl(HTFlex.constructor_impl(34))
        .plus(AndroidShellGetPreRustSdkStateInternalCallId.byteCount_impl(`androidShellGetPreRustSdkStateInternalCallId`))
        is GetPushToken -> HTFlex.byteCount_impl(HTFlex.constructor_impl(35))
        .plus(AndroidShellGetPushTokenInternalCallId.byteCount_impl(`androidShellGetPushTokenInternalCallId`))
        .plus(`pluginRequestHTUnit`.byteCount())
        is GetResourceDrawable -> HTFlex.byteCount_impl(HTFlex.constructor_impl(36))
        .plus(AndroidShellGetResourceDrawableInternalCallId.byteCount_impl(`androidShellGetResourceDrawableInternalCallId`))
        .plus(HTInt.byteCount_impl(`hTInt`))
        is GetResourceString -> HTFlex.byteCount_impl(HTFlex.constructor_impl(37))
        .plus(AndroidShellGetResourceStringInternalCallId.byteCount_impl(`androidShellGetResourceStringInternalCallId`))
        .plus(HTInt.byteCount_impl(`hTInt`))
        is GetSystemFeatures -> HTFlex.byteCount_impl(HTFlex.constructor_impl(38))
        .plus(AndroidShellGetSystemFeaturesInternalCallId.byteCount_impl(`androidShellGetSystemFeaturesInternalCallId`))
        is GetWorkerHandleCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(39))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        .plus(HTString.byteCount_impl(`hTString`))
        is LocateCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(40))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        is LocateValue -> HTFlex.byteCount_impl(HTFlex.constructor_impl(41))
        .plus(CallbackId.byteCount_impl(`callbackId`))
        .plus(AndroidShellLocateValueInternalCallId.byteCount_impl(`androidShellLocateValueInternalCallId`))
        .plus(`callbackExecutionThread`.byteCount())
        .plus(`hTResultDraneTecLocationHTSetDraneTecError`.byteCount())
        is LocationProviderClient -> HTFlex.byteCount_impl(HTFlex.constructor_impl(42))
        .plus(`locationProviderClientEffect`.byteCount())
        is RemoveLocateCallback -> HTFlex.byteCount_impl(HTFlex.constructor_impl(43))
        .plus(CallbackId.byteCount_impl(`callbackId`))
        .plus(AndroidShellRemoveLocateCallbackInternalCallId.byteCount_impl(`androidShellRemoveLocateCallbackInternalCallId`))
        is RemoveSubscribeToErrorsCallback -> HTFlex.byteCount_impl(HTFlex.constructor_impl(44))
        .plus(CallbackId.byteCount_impl(`callbackId`))
        .plus(AndroidShellRemoveSubscribeToErrorsCallbackInternalCallId.byteCount_impl(`androidShellRemoveSubscribeToErrorsCallbackInternalCallId`))
        is RemoveSubscribeToIsAvailableCallback -> HTFlex.byteCount_impl(HTFlex.constructor_impl(45))
        .plus(CallbackId.byteCount_impl(`callbackId`))
        .plus(AndroidShellRemoveSubscribeToIsAvailableCallbackInternalCallId.byteCount_impl(`androidShellRemoveSubscribeToIsAvailableCallbackInternalCallId`))
        is RemoveSubscribeToIsTrackingCallback -> HTFlex.byteCount_impl(HTFlex.constructor_impl(46))
        .plus(CallbackId.byteCount_impl(`callbackId`))
        .plus(AndroidShellRemoveSubscribeToIsTrackingCallbackInternalCallId.byteCount_impl(`androidShellRemoveSubscribeToIsTrackingCallbackInternalCallId`))
        is RemoveSubscribeToLocationCallback -> HTFlex.byteCount_impl(HTFlex.constructor_impl(47))
        .plus(CallbackId.byteCount_impl(`callbackId`))
        .plus(AndroidShellRemoveSubscribeToLocationCallbackInternalCallId.byteCount_impl(`androidShellRemoveSubscribeToLocationCallbackInternalCallId`))
        is RemoveSubscribeToOrdersCallback -> HTFlex.byteCount_impl(HTFlex.constructor_impl(48))
        .plus(CallbackId.byteCount_impl(`callbackId`))
        .plus(AndroidShellRemoveSubscribeToOrdersCallbackInternalCallId.byteCount_impl(`androidShellRemoveSubscribeToOrdersCallbackInternalCallId`))
        is SetAllowMockLocationCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(49))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        is SetDynamicPublishableKeyCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(50))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        is SetIsAvailableCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(51))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        is SetIsTrackingCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(52))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        is SetMetadataCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(53))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        is SetNameCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(54))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        is SetWorkerHandleCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(55))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        is SubscribeToActivity -> HTFlex.byteCount_impl(HTFlex.constructor_impl(56))
        .plus(UpdatePeriodMillis.byteCount_impl(`updatePeriodMillis`))
        .plus(AndroidShellSubscribeToActivityInternalCallId.byteCount_impl(`androidShellSubscribeToActivityInternalCallId`))
        is SubscribeToBatteryIntents -> HTFlex.byteCount_impl(HTFlex.constructor_impl(57))
        .plus(AndroidShellSubscribeToBatteryIntentsInternalCallId.byteCount_impl(`androidShellSubscribeToBatteryIntentsInternalCallId`))
        is SubscribeToErrorsCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(58))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        is SubscribeToErrorsValue -> HTFlex.byteCount_impl(HTFlex.constructor_impl(59))
        .plus(CallbackId.byteCount_impl(`callbackId`))
        .plus(AndroidShellSubscribeToErrorsValueInternalCallId.byteCount_impl(`androidShellSubscribeToErrorsValueInternalCallId`))
        .plus(`callbackExecutionThread`.byteCount())
        .plus(HTSet.byteCount_impl(`hTSetDraneTecError`))
        is SubscribeToGPSProviderAvailability -> HTFlex.byteCount_impl(HTFlex.constructor_impl(60))
        .plus(AndroidShellSubscribeToGpsProviderAvailabilityInternalCallId.byteCount_impl(`androidShellSubscribeToGpsProviderAvailabilityInternalCallId`))
        is SubscribeToIsAvailableCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(61))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        is SubscribeToIsAvailableValue -> HTFlex.byteCount_impl(HTFlex.constructor_impl(62))
        .plus(CallbackId.byteCount_impl(`callbackId`))
        .plus(AndroidShellSubscribeToIsAvailableValueInternalCallId.byteCount_impl(`androidShellSubscribeToIsAvailableValueInternalCallId`))
        .plus(`callbackExecutionThread`.byteCount())
        .plus(HTBoolean.byteCount_impl(`hTBoolean`))
        is SubscribeToIsTrackingCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(63))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        is SubscribeToIsTrackingValue -> HTFlex.byteCount_impl(HTFlex.constructor_impl(64))
        .plus(CallbackId.byteCount_impl(`callbackId`))
        .plus(AndroidShellSubscribeToIsTrackingValueInternalCallId.byteCount_impl(`androidShellSubscribeToIsTrackingValueInternalCallId`))
        .plus(`callbackExecutionThread`.byteCount())
        .plus(HTBoolean.byteCount_impl(`hTBoolean`))
        is SubscribeToLifecycleEvents -> HTFlex.byteCount_impl(HTFlex.constructor_impl(65))
        .plus(AndroidShellSubscribeToLifecycleInternalCallId.byteCount_impl(`androidShellSubscribeToLifecycleInternalCallId`))
        is SubscribeToLocationCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(66))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        is SubscribeToLocationValue -> HTFlex.byteCount_impl(HTFlex.constructor_impl(67))
        .plus(CallbackId.byteCount_impl(`callbackId`))
        .plus(AndroidShellSubscribeToLocationValueInternalCallId.byteCount_impl(`androidShellSubscribeToLocationValueInternalCallId`))
        .plus(`callbackExecutionThread`.byteCount())
        .plus(`hTResultDraneTecLocationDraneTecLocationError`.byteCount())
        is SubscribeToOrdersCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(68))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        is SubscribeToOrdersValue -> HTFlex.byteCount_impl(HTFlex.constructor_impl(69))
        .plus(CallbackId.byteCount_impl(`callbackId`))
        .plus(AndroidShellSubscribeToOrdersValueInternalCallId.byteCount_impl(`androidShellSubscribeToOrdersValueInternalCallId`))
        .plus(`callbackExecutionThread`.byteCount())
        .plus(HTList.byteCount_impl(`hTListDraneTecOrder`))
        is SubscribeToScreenStatusIntents -> HTFlex.byteCount_impl(HTFlex.constructor_impl(70))
        .plus(AndroidShellSubscribeToScreenStatusIntentsInternalCallId.byteCount_impl(`androidShellSubscribeToScreenStatusIntentsInternalCallId`))
        is SubscribeToSteps -> HTFlex.byteCount_impl(HTFlex.constructor_impl(71))
        .plus(SensorUpdatePeriodMicroseconds.byteCount_impl(`sensorUpdatePeriodMicroseconds`))
        .plus(AndroidShellSubscribeToStepsInternalCallId.byteCount_impl(`androidShellSubscribeToStepsInternalCallId`))
        is TrackOrderCompleted -> HTFlex.byteCount_impl(HTFlex.constructor_impl(72))
        .plus(ExternalCallId.byteCount_impl(`externalCallId`))
        .plus(`hTResultHTListDraneTecOrderHTString`.byteCount())
        is UnsubscribeFromActivity -> HTFlex.byteCount_impl(HTFlex.constructor_impl(73))
        .plus(AndroidShellUnsubscribeFromActivityInternalCallId.byteCount_impl(`androidShellUnsubscribeFromActivityInternalCallId`))
        is UnsubscribeFromBatteryIntents -> HTFlex.byteCount_impl(HTFlex.constructor_impl(74))
        .plus(AndroidShellUnsubscribeFromBatteryIntentsInternalCallId.byteCount_impl(`androidShellUnsubscribeFromBatteryIntentsInternalCallId`))
        is UnsubscribeFromGPSProviderAvailability -> HTFlex.byteCount_impl(HTFlex.constructor_impl(75))
        .plus(AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId.byteCount_impl(`androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId`))
        is UnsubscribeFromLifecycleEvents -> HTFlex.byteCount_impl(HTFlex.constructor_impl(76))
        .plus(AndroidShellUnsubscribeFromLifecycleInternalCallId.byteCount_impl(`androidShellUnsubscribeFromLifecycleInternalCallId`))
        is UnsubscribeFromScreenStatusIntents -> HTFlex.byteCount_impl(HTFlex.constructor_impl(77))
        .plus(AndroidShellUnsubscribeFromScreenStatusIntentsInternalCallId.byteCount_impl(`androidShellUnsubscribeFromScreenStatusIntentsInternalCallId`))
        is UnsubscribeFromSteps -> HTFlex.byteCount_impl(HTFlex.constructor_impl(78))
        .plus(AndroidShellUnsubscribeFromStepsInternalCallId.byteCount_impl(`androidShellUnsubscribeFromStepsInternalCallId`))
    }

    /**
     * Tag 0. The size is the tag, plus the ExternalCallId, plus the nested location result, which
     * reports its own size through byteCount rather than a static helper. GetLocationCompleted
     * (tag 25) and SubscribeToLocationValue (tag 67) carry the same result type.
     */
    data class AddGeotagCompleted(
        public val `externalCallId`: ExternalCallId,
        public val `hTResultDraneTecLocationDraneTecLocationError`: HTResultDraneTecLocationDraneTecLocationError,
    ) : Effect()
    /**
     * Tag 1. Same shape as AddGeotagCompleted, but the result type wraps a location with
     * deviation, so its term comes from a different type's byteCount.
     */
    data class AddGeotagExpectedLocationCompleted(
        public val `externalCallId`: ExternalCallId,
        public val `hTResultDraneTecLocationWithDeviationDraneTecLocationError`: HTResultDraneTecLocationWithDeviationDraneTecLocationError,
    ) : Effect()
    /**
     * Tag 2. Carries only the ExternalCallId, so its size is the tag plus that id and nothing
     * else.
     */
    data class CancelLocateCompleted(
        public val `externalCallId`: ExternalCallId,
    ) : Effect()
    /**
     * Tag 3. An id-only acknowledgement, sized exactly like CancelLocateCompleted apart from the
     * tag value.
     */
    data class CancelOrderCompleted(
        public val `externalCallId`: ExternalCallId,
    ) : Effect()
    /**
     * Tag 4. The first of five cancel-subscription acknowledgements (tags 4 to 8) whose only field
     * is an ExternalCallId.
     */
    data class CancelSubscriptionToErrorsCompleted(
        public val `externalCallId`: ExternalCallId,
    ) : Effect()
    /**
     * Tag 5. Its byte count is the HTFlex size of 5 plus the ExternalCallId size.
     */
    data class CancelSubscriptionToIsAvailableCompleted(
        public val `externalCallId`: ExternalCallId,
    ) : Effect()
    /**
     * Tag 6. An id-only record with the same layout as the other cancel-subscription
     * acknowledgements.
     */
    data class CancelSubscriptionToIsTrackingCompleted(
        public val `externalCallId`: ExternalCallId,
    ) : Effect()
    /**
     * Tag 7. All five cancel variants have identical fields, so only the class and the tag tell
     * them apart.
     */
    data class CancelSubscriptionToLocationCompleted(
        public val `externalCallId`: ExternalCallId,
    ) : Effect()
    /**
     * Tag 8. The last of the id-only cancel-subscription acknowledgements.
     */
    data class CancelSubscriptionToOrdersCompleted(
        public val `externalCallId`: ExternalCallId,
    ) : Effect()
    /**
     * Tag 9. Carries a CheckGpsProviderAvailabilityInternalCallId instead of an ExternalCallId.
     * That id is measured by its own type's static helper.
     */
    data class CheckGPSProviderAvailability(
        public val `checkGpsProviderAvailabilityInternalCallId`: CheckGpsProviderAvailabilityInternalCallId,
    ) : Effect()
    /**
     * Tag 10. The size adds the internal call id and an HTString argument; the string term is
     * whatever HTString.byteCount_impl returns for that value.
     */
    data class CheckSelfPermission(
        public val `checkSelfPermissionInternalCallId`: CheckSelfPermissionInternalCallId,
        public val `hTString`: HTString,
    ) : Effect()
    /**
     * Tag 11. An id-only acknowledgement carrying only the ExternalCallId.
     */
    data class CompleteOrderCompleted(
        public val `externalCallId`: ExternalCallId,
    ) : Effect()
    /**
     * Tag 12. One of the three variants without any id field; its size is just the tag plus a
     * single HTString.
     */
    data class Crash(
        public val `hTString`: HTString,
    ) : Effect()
    /**
     * Tag 13. An internal call id plus a NotificationChannelInfo, whose size comes from its own
     * byteCount.
     */
    data class CreateNotificationChannel(
        public val `androidShellCreateNotificationChannelInternalCallId`: AndroidShellCreateNotificationChannelInternalCallId,
        public val `notificationChannelInfo`: NotificationChannelInfo,
    ) : Effect()
    /**
     * Tag 14. Wraps a nested ForegroundServiceEffect and has no id field of its own, so its size
     * is the tag plus whatever the nested effect reports.
     */
    data class ForegroundService(
        public val `foregroundServiceEffect`: ForegroundServiceEffect,
    ) : Effect()
    /**
     * Tag 15. An ExternalCallId plus an HTBoolean. GetIsAvailableCompleted (tag 22) and
     * GetIsTrackingCompleted (tag 24) have the same field types.
     */
    data class GetAllowMockLocationCompleted(
        public val `externalCallId`: ExternalCallId,
        public val `hTBoolean`: HTBoolean,
    ) : Effect()
    /**
     * Tag 16. A single internal call id; the tag and that id make up the whole size.
     */
    data class GetAppData(
        public val `androidShellGetAppDataInternalCallId`: AndroidShellGetAppDataInternalCallId,
    ) : Effect()
    /**
     * Tag 17. Its id type has no AndroidShell prefix, like those at tags 9 and 10, but it is
     * measured the same way, through its static helper.
     */
    data class GetApplicationExitInfo(
        public val `getApplicationExitInfoInternalCallId`: GetApplicationExitInfoInternalCallId,
    ) : Effect()
    /**
     * Tag 18. A single internal call id and no payload.
     */
    data class GetBatteryStatus(
        public val `androidShellGetBatteryStatusInternalCallId`: AndroidShellGetBatteryStatusInternalCallId,
    ) : Effect()
    /**
     * Tag 19. An ExternalCallId plus a DeviceIdString, which is measured by DeviceIdString's own
     * helper rather than HTString's.
     */
    data class GetDeviceIDCompleted(
        public val `externalCallId`: ExternalCallId,
        public val `deviceIdString`: DeviceIdString,
    ) : Effect()
    /**
     * Tag 20. An ExternalCallId plus an HTString payload.
     */
    data class GetDynamicPublishableKeyCompleted(
        public val `externalCallId`: ExternalCallId,
        public val `hTString`: HTString,
    ) : Effect()
    /**
     * Tag 21. An ExternalCallId plus an HTSet of DraneTecError. HTSet.byteCount_impl measures the
     * set as a whole, so even an empty set adds whatever that helper returns for it.
     */
    data class GetErrorsCompleted(
        public val `externalCallId`: ExternalCallId,
        public val `hTSetDraneTecError`: HTSet<DraneTecError>,
    ) : Effect()
    /**
     * Tag 22. An ExternalCallId plus an HTBoolean, the same layout as tag 15.
     */
    data class GetIsAvailableCompleted(
        public val `externalCallId`: ExternalCallId,
        public val `hTBoolean`: HTBoolean,
    ) : Effect()
    /**
     * Tag 23. An ExternalCallId plus a result typed over HTBoolean and DraneTecLocationError,
     * sized by the result's own byteCount.
     */
    data class GetIsInsideGeofenceCompleted(
        public val `externalCallId`: ExternalCallId,
        public val `hTResultHTBooleanDraneTecLocationError`: HTResultHTBooleanDraneTecLocationError,
    ) : Effect()
    /**
     * Tag 24. Same field types as tags 15 and 22; only the tag and the class differ.
     */
    data class GetIsTrackingCompleted(
        public val `externalCallId`: ExternalCallId,
        public val `hTBoolean`: HTBoolean,
    ) : Effect()
    /**
     * Tag 25. Identical fields to AddGeotagCompleted. The two report equal sizes for equal field
     * values whenever HTFlex encodes 0 and 25 in the same number of bytes.
     */
    data class GetLocationCompleted(
        public val `externalCallId`: ExternalCallId,
        public val `hTResultDraneTecLocationDraneTecLocationError`: HTResultDraneTecLocationDraneTecLocationError,
    ) : Effect()
    /**
     * Tag 26. An internal call id plus an HTString argument. The four manifest metadata lookups at
     * tags 26 to 29 share this shape and differ only in id type and tag.
     */
    data class GetManifestMetadataValueBoolean(
        public val `androidShellGetManifestMetadataValueBooleanInternalCallId`: AndroidShellGetManifestMetadataValueBooleanInternalCallId,
        public val `hTString`: HTString,
    ) : Effect()
    /**
     * Tag 27. Same internal-id-plus-HTString layout as tag 26, with its own id type.
     */
    data class GetManifestMetadataValueFloat(
        public val `androidShellGetManifestMetadataValueFloatInternalCallId`: AndroidShellGetManifestMetadataValueFloatInternalCallId,
        public val `hTString`: HTString,
    ) : Effect()
    /**
     * Tag 28. Same internal-id-plus-HTString layout as tags 26 and 27.
     */
    data class GetManifestMetadataValueInt(
        public val `androidShellGetManifestMetadataValueIntInternalCallId`: AndroidShellGetManifestMetadataValueIntInternalCallId,
        public val `hTString`: HTString,
    ) : Effect()
    /**
     * Tag 29. The last of the four internal-id-plus-HTString manifest lookups.
     */
    data class GetManifestMetadataValueString(
        public val `androidShellGetManifestMetadataValueStringInternalCallId`: AndroidShellGetManifestMetadataValueStringInternalCallId,
        public val `hTString`: HTString,
    ) : Effect()
    /**
     * Tag 30. An ExternalCallId plus an HTMap from HTString to HTJson, measured as a whole by
     * HTMap.byteCount_impl.
     */
    data class GetMetadataCompleted(
        public val `externalCallId`: ExternalCallId,
        public val `hTMapHTStringHTJson`: HTMap<HTString, HTJson>,
    ) : Effect()
    /**
     * Tag 31. An ExternalCallId plus an HTString, the same layout as tag 20.
     */
    data class GetNameCompleted(
        public val `externalCallId`: ExternalCallId,
        public val `hTString`: HTString,
    ) : Effect()
    /**
     * Tag 32. An ExternalCallId plus an HTList of DraneTecOrder measured by HTList.byteCount_impl.
     * SubscribeToOrdersValue at tag 69 carries the same list type.
     */
    data class GetOrdersCompleted(
        public val `externalCallId`: ExternalCallId,
        public val `hTListDraneTecOrder`: HTList<DraneTecOrder>,
    ) : Effect()
    /**
     * Tag 33. A single internal call id.
     */
    data class GetPowerManagerStatus(
        public val `androidShellGetPowerManagerStatusInternalCallId`: AndroidShellGetPowerManagerStatusInternalCallId,
    ) : Effect()
    /**
     * Tag 34. A single internal call id; the size is the tag plus that id.
     */
    data class GetPreRustSdkState(
        public val `androidShellGetPreRustSdkStateInternalCallId`: AndroidShellGetPreRustSdkStateInternalCallId,
    ) : Effect()
    /**
     * Tag 35. An internal call id plus a PluginRequestHTUnit, measured through its own byteCount.
     */
    data class GetPushToken(
        public val `androidShellGetPushTokenInternalCallId`: AndroidShellGetPushTokenInternalCallId,
        public val `pluginRequestHTUnit`: PluginRequestHTUnit,
    ) : Effect()
    /**
     * Tag 36. An internal call id plus an HTInt argument, both measured by static helpers.
     */
    data class GetResourceDrawable(
        public val `androidShellGetResourceDrawableInternalCallId`: AndroidShellGetResourceDrawableInternalCallId,
        public val `hTInt`: HTInt,
    ) : Effect()
    /**
     * Tag 37. Same layout as tag 36: an internal call id and an HTInt.
     */
    data class GetResourceString(
        public val `androidShellGetResourceStringInternalCallId`: AndroidShellGetResourceStringInternalCallId,
        public val `hTInt`: HTInt,
    ) : Effect()
    /**
     * Tag 38. A single internal call id and no argument.
     */
    data class GetSystemFeatures(
        public val `androidShellGetSystemFeaturesInternalCallId`: AndroidShellGetSystemFeaturesInternalCallId,
    ) : Effect()
    /**
     * Tag 39. An ExternalCallId plus an HTString, the same layout as tags 20 and 31.
     */
    data class GetWorkerHandleCompleted(
        public val `externalCallId`: ExternalCallId,
        public val `hTString`: HTString,
    ) : Effect()
    /**
     * Tag 40. An id-only acknowledgement.
     */
    data class LocateCompleted(
        public val `externalCallId`: ExternalCallId,
    ) : Effect()
    /**
     * Tag 41. Its size is the tag plus four terms: the CallbackId, the internal call id, the
     * thread's own byteCount and the result's own byteCount. Unlike the location results at tags
     * 0, 25 and 67, the error side of this result is an HTSet of DraneTecError.
     */
    data class LocateValue(
        public val `callbackId`: CallbackId,
        public val `androidShellLocateValueInternalCallId`: AndroidShellLocateValueInternalCallId,
        public val `callbackExecutionThread`: CallbackExecutionThread,
        public val `hTResultDraneTecLocationHTSetDraneTecError`: HTResultDraneTecLocationHTSetDraneTecError,
    ) : Effect()
    /**
     * Tag 42. Wraps a nested LocationProviderClientEffect with no id of its own, like
     * ForegroundService at tag 14.
     */
    data class LocationProviderClient(
        public val `locationProviderClientEffect`: LocationProviderClientEffect,
    ) : Effect()
    /**
     * Tag 43. A CallbackId plus an internal call id. The six Remove callback variants at tags 43
     * to 48 all have this shape, with no thread or payload.
     */
    data class RemoveLocateCallback(
        public val `callbackId`: CallbackId,
        public val `androidShellRemoveLocateCallbackInternalCallId`: AndroidShellRemoveLocateCallbackInternalCallId,
    ) : Effect()
    /**
     * Tag 44. A CallbackId plus its own internal call id type.
     */
    data class RemoveSubscribeToErrorsCallback(
        public val `callbackId`: CallbackId,
        public val `androidShellRemoveSubscribeToErrorsCallbackInternalCallId`: AndroidShellRemoveSubscribeToErrorsCallbackInternalCallId,
    ) : Effect()
    /**
     * Tag 45. A CallbackId plus an internal call id; the size is the tag and those two terms.
     */
    data class RemoveSubscribeToIsAvailableCallback(
        public val `callbackId`: CallbackId,
        public val `androidShellRemoveSubscribeToIsAvailableCallbackInternalCallId`: AndroidShellRemoveSubscribeToIsAvailableCallbackInternalCallId,
    ) : Effect()
    /**
     * Tag 46. Same two-id layout as the other Remove callback variants.
     */
    data class RemoveSubscribeToIsTrackingCallback(
        public val `callbackId`: CallbackId,
        public val `androidShellRemoveSubscribeToIsTrackingCallbackInternalCallId`: AndroidShellRemoveSubscribeToIsTrackingCallbackInternalCallId,
    ) : Effect()
    /**
     * Tag 47. A CallbackId plus an internal call id, with no payload.
     */
    data class RemoveSubscribeToLocationCallback(
        public val `callbackId`: CallbackId,
        public val `androidShellRemoveSubscribeToLocationCallbackInternalCallId`: AndroidShellRemoveSubscribeToLocationCallbackInternalCallId,
    ) : Effect()
    /**
     * Tag 48. The last of the Remove callback variants.
     */
    data class RemoveSubscribeToOrdersCallback(
        public val `callbackId`: CallbackId,
        public val `androidShellRemoveSubscribeToOrdersCallbackInternalCallId`: AndroidShellRemoveSubscribeToOrdersCallbackInternalCallId,
    ) : Effect()
    /**
     * Tag 49. The first of seven id-only Set acknowledgements (tags 49 to 55).
     */
    data class SetAllowMockLocationCompleted(
        public val `externalCallId`: ExternalCallId,
    ) : Effect()
    /**
     * Tag 50. Only an ExternalCallId; it has no payload even though the matching Get variant at
     * tag 20 carries an HTString.
     */
    data class SetDynamicPublishableKeyCompleted(
        public val `externalCallId`: ExternalCallId,
    ) : Effect()
    /**
     * Tag 51. An id-only acknowledgement.
     */
    data class SetIsAvailableCompleted(
        public val `externalCallId`: ExternalCallId,
    ) : Effect()
    /**
     * Tag 52. An id-only acknowledgement.
     */
    data class SetIsTrackingCompleted(
        public val `externalCallId`: ExternalCallId,
    ) : Effect()
    /**
     * Tag 53. An id-only acknowledgement with no payload, unlike GetMetadataCompleted at tag 30,
     * which carries a map.
     */
    data class SetMetadataCompleted(
        public val `externalCallId`: ExternalCallId,
    ) : Effect()
    /**
     * Tag 54. Only an ExternalCallId; this is the variant used in the byteCount example.
     */
    data class SetNameCompleted(
        public val `externalCallId`: ExternalCallId,
    ) : Effect()
    /**
     * Tag 55. The last of the id-only Set acknowledgements.
     */
    data class SetWorkerHandleCompleted(
        public val `externalCallId`: ExternalCallId,
    ) : Effect()
    /**
     * Tag 56. UpdatePeriodMillis comes before the internal call id, and byteCount adds them in
     * that same order, both through static helpers.
     */
    data class SubscribeToActivity(
        public val `updatePeriodMillis`: UpdatePeriodMillis,
        public val `androidShellSubscribeToActivityInternalCallId`: AndroidShellSubscribeToActivityInternalCallId,
    ) : Effect()
    /**
     * Tag 57. A single internal call id.
     */
    data class SubscribeToBatteryIntents(
        public val `androidShellSubscribeToBatteryIntentsInternalCallId`: AndroidShellSubscribeToBatteryIntentsInternalCallId,
    ) : Effect()
    /**
     * Tag 58. An id-only acknowledgement.
     */
    data class SubscribeToErrorsCompleted(
        public val `externalCallId`: ExternalCallId,
    ) : Effect()
    /**
     * Tag 59. A Value record: a CallbackId, an internal call id, a thread and an HTSet of
     * DraneTecError. The set term is the same kind as GetErrorsCompleted's at tag 21.
     */
    data class SubscribeToErrorsValue(
        public val `callbackId`: CallbackId,
        public val `androidShellSubscribeToErrorsValueInternalCallId`: AndroidShellSubscribeToErrorsValueInternalCallId,
        public val `callbackExecutionThread`: CallbackExecutionThread,
        public val `hTSetDraneTecError`: HTSet<DraneTecError>,
    ) : Effect()
    /**
     * Tag 60. A single internal call id.
     */
    data class SubscribeToGPSProviderAvailability(
        public val `androidShellSubscribeToGpsProviderAvailabilityInternalCallId`: AndroidShellSubscribeToGpsProviderAvailabilityInternalCallId,
    ) : Effect()
    /**
     * Tag 61. An id-only acknowledgement.
     */
    data class SubscribeToIsAvailableCompleted(
        public val `externalCallId`: ExternalCallId,
    ) : Effect()
    /**
     * Tag 62. A Value record whose payload is an HTBoolean measured by HTBoolean.byteCount_impl.
     */
    data class SubscribeToIsAvailableValue(
        public val `callbackId`: CallbackId,
        public val `androidShellSubscribeToIsAvailableValueInternalCallId`: AndroidShellSubscribeToIsAvailableValueInternalCallId,
        public val `callbackExecutionThread`: CallbackExecutionThread,
        public val `hTBoolean`: HTBoolean,
    ) : Effect()
    /**
     * Tag 63. An id-only acknowledgement.
     */
    data class SubscribeToIsTrackingCompleted(
        public val `externalCallId`: ExternalCallId,
    ) : Effect()
    /**
     * Tag 64. Same field layout as tag 62; only the internal call id type and the tag differ.
     */
    data class SubscribeToIsTrackingValue(
        public val `callbackId`: CallbackId,
        public val `androidShellSubscribeToIsTrackingValueInternalCallId`: AndroidShellSubscribeToIsTrackingValueInternalCallId,
        public val `callbackExecutionThread`: CallbackExecutionThread,
        public val `hTBoolean`: HTBoolean,
    ) : Effect()
    /**
     * Tag 65. A single internal call id.
     */
    data class SubscribeToLifecycleEvents(
        public val `androidShellSubscribeToLifecycleInternalCallId`: AndroidShellSubscribeToLifecycleInternalCallId,
    ) : Effect()
    /**
     * Tag 66. An id-only acknowledgement.
     */
    data class SubscribeToLocationCompleted(
        public val `externalCallId`: ExternalCallId,
    ) : Effect()
    /**
     * Tag 67. A Value record whose payload is the same location result type as tags 0 and 25,
     * measured by its own byteCount.
     */
    data class SubscribeToLocationValue(
        public val `callbackId`: CallbackId,
        public val `androidShellSubscribeToLocationValueInternalCallId`: AndroidShellSubscribeToLocationValueInternalCallId,
        public val `callbackExecutionThread`: CallbackExecutionThread,
        public val `hTResultDraneTecLocationDraneTecLocationError`: HTResultDraneTecLocationDraneTecLocationError,
    ) : Effect()
    /**
     * Tag 68. An id-only acknowledgement.
     */
    data class SubscribeToOrdersCompleted(
        public val `externalCallId`: ExternalCallId,
    ) : Effect()
    /**
     * Tag 69. A Value record whose payload is an HTList of DraneTecOrder, sized as a whole by
     * HTList.byteCount_impl.
     */
    data class SubscribeToOrdersValue(
        public val `callbackId`: CallbackId,
        public val `androidShellSubscribeToOrdersValueInternalCallId`: AndroidShellSubscribeToOrdersValueInternalCallId,
        public val `callbackExecutionThread`: CallbackExecutionThread,
        public val `hTListDraneTecOrder`: HTList<DraneTecOrder>,
    ) : Effect()
    /**
     * Tag 70. A single internal call id.
     */
    data class SubscribeToScreenStatusIntents(
        public val `androidShellSubscribeToScreenStatusIntentsInternalCallId`: AndroidShellSubscribeToScreenStatusIntentsInternalCallId,
    ) : Effect()
    /**
     * Tag 71. A SensorUpdatePeriodMicroseconds field followed by an internal call id, in the same
     * order byteCount adds them.
     */
    data class SubscribeToSteps(
        public val `sensorUpdatePeriodMicroseconds`: SensorUpdatePeriodMicroseconds,
        public val `androidShellSubscribeToStepsInternalCallId`: AndroidShellSubscribeToStepsInternalCallId,
    ) : Effect()
    /**
     * Tag 72. An ExternalCallId plus a result typed over an HTList of DraneTecOrder and HTString,
     * sized by the result's own byteCount.
     */
    data class TrackOrderCompleted(
        public val `externalCallId`: ExternalCallId,
        public val `hTResultHTListDraneTecOrderHTString`: HTResultHTListDraneTecOrderHTString,
    ) : Effect()
    /**
     * Tag 73. The first of six Unsubscribe variants (tags 73 to 78), each holding only its own
     * internal call id type.
     */
    data class UnsubscribeFromActivity(
        public val `androidShellUnsubscribeFromActivityInternalCallId`: AndroidShellUnsubscribeFromActivityInternalCallId,
    ) : Effect()
    /**
     * Tag 74. A single internal call id.
     */
    data class UnsubscribeFromBatteryIntents(
        public val `androidShellUnsubscribeFromBatteryIntentsInternalCallId`: AndroidShellUnsubscribeFromBatteryIntentsInternalCallId,
    ) : Effect()
    /**
     * Tag 75. A single internal call id, measured by that type's static helper.
     */
    data class UnsubscribeFromGPSProviderAvailability(
        public val `androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId`: AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId,
    ) : Effect()
    /**
     * Tag 76. A single internal call id.
     */
    data class UnsubscribeFromLifecycleEvents(
        public val `androidShellUnsubscribeFromLifecycleInternalCallId`: AndroidShellUnsubscribeFromLifecycleInternalCallId,
    ) : Effect()
    /**
     * Tag 77. A single internal call id.
     */
    data class UnsubscribeFromScreenStatusIntents(
        public val `androidShellUnsubscribeFromScreenStatusIntentsInternalCallId`: AndroidShellUnsubscribeFromScreenStatusIntentsInternalCallId,
    ) : Effect()
    /**
     * Tag 78, the highest tag in use, so a variant appended after this one would take 79 unless
     * the tags are renumbered.
     */
    data class UnsubscribeFromSteps(
        public val `androidShellUnsubscribeFromStepsInternalCallId`: AndroidShellUnsubscribeFromStepsInternalCallId,
    ) : Effect()
}
