/*
 * Defines Action, a closed set of variants, and computes for any variant the byte size it reports
 * through HTPrintable.byteCount. Each variant is a data class that holds other values in a fixed
 * constructor order, and each of those values reports its own byteCount. The one exception is
 * OnBootCompleted, an object with no fields. byteCount finds the variant with an exhaustive when,
 * destructures its fields by position, and adds the size of an HTFlex built from that variant's
 * tag to the sizes of its fields. Tags run from 0 to 91 in declaration order. Variants with the
 * same field types, such as CancelLocate and Locate, differ only by their tag.
 */
package com.dranetec.sdk.android.types

/**
 * Being sealed, Action limits its subclasses to those declared here. That lets the when in
 * byteCount list them all without an else branch. Adding a variant without a matching branch stops
 * compilation rather than giving it a default size.
 */
sealed class Action : HTPrintable {
    /**
     * Holds four fields that byteCount adds under tag 0 with no location term. Tag 2's variant
     * repeats the same four fields.
     */
    data class AddGeotag(
        val externalCallId: ExternalCallId,
        val hTString: HTString,
        val orderStatus: OrderStatus,
        val hTMapHTStringHTJson: HTMap<HTString, HTJson>,
    ) : Action()

    /**
     * Keeps only AddGeotag's first and last fields, the ExternalCallId and the HTString-to-HTJson
     * map, under tag 1. SetMetadata has exactly this shape under tag 65.
     */
    data class AddGeotagDeprecated(
        val externalCallId: ExternalCallId,
        val hTMapHTStringHTJson: HTMap<HTString, HTJson>,
    ) : Action()

    /**
     * Holds AddGeotag's four fields in the same order, followed by a DraneTecLocation. Its size
     * adds the location last.
     */
    data class AddGeotagExpectedLocation(
        val externalCallId: ExternalCallId,
        val hTString: HTString,
        val orderStatus: OrderStatus,
        val hTMapHTStringHTJson: HTMap<HTString, HTJson>,
        val draneTecLocation: DraneTecLocation,
    ) : Action()

    /**
     * Holds AddGeotagDeprecated's two fields followed by a DraneTecLocation, counted under tag
     * 3.
     */
    data class AddGeotagExpectedLocationDeprecated(
        val externalCallId: ExternalCallId,
        val hTMapHTStringHTJson: HTMap<HTString, HTJson>,
        val draneTecLocation: DraneTecLocation,
    ) : Action()

    /**
     * Holds an ExternalCallId and a CallbackId. The five CancelSubscriptionTo variants, Locate,
     * and the five SubscribeTo variants without a Completed suffix share this shape, so only the
     * tag (4 here) tells them apart in byteCount.
     */
    data class CancelLocate(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId,
    ) : Action()

    /**
     * Holds an ExternalCallId and an HTString. CompleteOrder, GetIsInsideGeofence,
     * SetDynamicPublishableKey, SetName and SetWorkerHandle share this shape, and tag 5 sets this
     * one apart.
     */
    data class CancelOrder(
        val externalCallId: ExternalCallId,
        val hTString: HTString,
    ) : Action()

    /**
     * Same two fields as CancelLocate, counted under tag 6.
     */
    data class CancelSubscriptionToErrors(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId,
    ) : Action()

    /**
     * Same two fields as CancelLocate, counted under tag 7.
     */
    data class CancelSubscriptionToIsAvailable(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId,
    ) : Action()

    /**
     * Same two fields as CancelLocate, counted under tag 8.
     */
    data class CancelSubscriptionToIsTracking(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId,
    ) : Action()

    /**
     * Same two fields as CancelLocate, counted under tag 9.
     */
    data class CancelSubscriptionToLocation(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId,
    ) : Action()

    /**
     * Same two fields as CancelLocate, counted under tag 10, the last of the CancelSubscriptionTo
     * run from 6 to 10.
     */
    data class CancelSubscriptionToOrders(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId,
    ) : Action()

    /**
     * Keyed by its own CheckGpsProviderAvailabilityInternalCallId instead of an ExternalCallId. It
     * pairs that id with an HTResult over HTBoolean and AndroidError.
     */
    data class CheckGPSProviderAvailabilityCompleted(
        val checkGpsProviderAvailabilityInternalCallId: CheckGpsProviderAvailabilityInternalCallId,
        val hTResultHTBooleanAndroidError: HTResult<HTBoolean, AndroidError>,
    ) : Action()

    /**
     * Holds a bare HTInt beside its internal call id, with no HTResult around it, under tag 12.
     */
    data class CheckSelfPermissionCompleted(
        val checkSelfPermissionInternalCallId: CheckSelfPermissionInternalCallId,
        val hTInt: HTInt,
    ) : Action()

    /**
     * Same shape as CancelOrder; only tag 13 differs.
     */
    data class CompleteOrder(
        val externalCallId: ExternalCallId,
        val hTString: HTString,
    ) : Action()

    /**
     * Pairs an internal call id with HTResult<HTUnit, AndroidError>. GetResourceDrawableCompleted,
     * SubscribeToActivityCompleted, SubscribeToLifecycleEventsCompleted,
     * UnsubscribeFromActivityCompleted, UnsubscribeFromLifecycleEventsCompleted and
     * UnsubscribeFromStepsCompleted have the same layout with their own id types.
     */
    data class CreateNotificationChannelCompleted(
        val androidShellCreateNotificationChannelInternalCallId: AndroidShellCreateNotificationChannelInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>,
    ) : Action()

    /**
     * Wraps one ForegroundServiceAction. Everything past the tag-15 size comes from that nested
     * value's byteCount, so this variant's size follows whatever that type reports.
     */
    data class ForegroundService(
        val foregroundServiceAction: ForegroundServiceAction,
    ) : Action()

    /**
     * Holds only an ExternalCallId, like GetDeviceID, GetErrors, GetLocation and GetName. For
     * these variants byteCount is the tag's size plus the id's size.
     */
    data class GetAllowMockLocation(
        val externalCallId: ExternalCallId,
    ) : Action()

    /**
     * The HTResult's success type here is AndroidAppData, counted under tag 17.
     */
    data class GetAppDataCompleted(
        val androidShellGetAppDataInternalCallId: AndroidShellGetAppDataInternalCallId,
        val hTResultAndroidAppDataAndroidError: HTResult<AndroidAppData, AndroidError>,
    ) : Action()

    /**
     * Holds HTOptional<ApplicationExitInfo> directly, not wrapped in an HTResult, so no
     * AndroidError term can appear in its size.
     */
    data class GetApplicationExitInfoCompleted(
        val getApplicationExitInfoInternalCallId: GetApplicationExitInfoInternalCallId,
        val hTOptionalApplicationExitInfo: HTOptional<ApplicationExitInfo>,
    ) : Action()

    /**
     * The payload is an HTResult whose success type is itself HTOptional<BatteryStatus>. byteCount
     * calls only the outer HTResult's byteCount.
     */
    data class GetBatteryStatusCompleted(
        val androidShellGetBatteryStatusInternalCallId: AndroidShellGetBatteryStatusInternalCallId,
        val hTResultHTOptionalBatteryStatusAndroidError: HTResult<HTOptional<BatteryStatus>, AndroidError>,
    ) : Action()

    /**
     * Holds only an ExternalCallId, under tag 20.
     */
    data class GetDeviceID(
        val externalCallId: ExternalCallId,
    ) : Action()

    /**
     * Holds only an ExternalCallId, under tag 21.
     */
    data class GetDynamicPublishableKey(
        val externalCallId: ExternalCallId,
    ) : Action()

    /**
     * Holds only an ExternalCallId, under tag 22.
     */
    data class GetErrors(
        val externalCallId: ExternalCallId,
    ) : Action()

    /**
     * Holds only an ExternalCallId, under tag 23.
     */
    data class GetIsAvailable(
        val externalCallId: ExternalCallId,
    ) : Action()

    /**
     * Same shape as CancelOrder, under tag 24.
     */
    data class GetIsInsideGeofence(
        val externalCallId: ExternalCallId,
        val hTString: HTString,
    ) : Action()

    /**
     * Holds only an ExternalCallId, under tag 25.
     */
    data class GetIsTracking(
        val externalCallId: ExternalCallId,
    ) : Action()

    /**
     * Holds only an ExternalCallId, under tag 26.
     */
    data class GetLocation(
        val externalCallId: ExternalCallId,
    ) : Action()

    /**
     * The four GetManifestMetadataValue Completed variants differ only in the type argument to
     * GetManifestMetadataValueResponse and in their tag. The Boolean, Float, Int and String
     * variants take tags 27 to 30 in that order.
     */
    data class GetManifestMetadataValueBooleanCompleted(
        val androidShellGetManifestMetadataValueBooleanInternalCallId: AndroidShellGetManifestMetadataValueBooleanInternalCallId,
        val hTResultGetManifestMetadataValueResponseHTBooleanAndroidError: HTResult<GetManifestMetadataValueResponse<HTBoolean>, AndroidError>,
    ) : Action()

    /**
     * Float form of the manifest metadata result, tag 28.
     */
    data class GetManifestMetadataValueFloatCompleted(
        val androidShellGetManifestMetadataValueFloatInternalCallId: AndroidShellGetManifestMetadataValueFloatInternalCallId,
        val hTResultGetManifestMetadataValueResponseHTFloatAndroidError: HTResult<GetManifestMetadataValueResponse<HTFloat>, AndroidError>,
    ) : Action()

    /**
     * Int form of the manifest metadata result, tag 29.
     */
    data class GetManifestMetadataValueIntCompleted(
        val androidShellGetManifestMetadataValueIntInternalCallId: AndroidShellGetManifestMetadataValueIntInternalCallId,
        val hTResultGetManifestMetadataValueResponseHTIntAndroidError: HTResult<GetManifestMetadataValueResponse<HTInt>, AndroidError>,
    ) : Action()

    /**
     * String form of the manifest metadata result, tag 30.
     */
    data class GetManifestMetadataValueStringCompleted(
        val androidShellGetManifestMetadataValueStringInternalCallId: AndroidShellGetManifestMetadataValueStringInternalCallId,
        val hTResultGetManifestMetadataValueResponseHTStringAndroidError: HTResult<GetManifestMetadataValueResponse<HTString>, AndroidError>,
    ) : Action()

    /**
     * Holds only an ExternalCallId, under tag 31.
     */
    data class GetMetadata(
        val externalCallId: ExternalCallId,
    ) : Action()

    /**
     * Holds only an ExternalCallId, under tag 32.
     */
    data class GetName(
        val externalCallId: ExternalCallId,
    ) : Action()

    /**
     * Holds only an ExternalCallId, under tag 33.
     */
    data class GetOrders(
        val externalCallId: ExternalCallId,
    ) : Action()

    /**
     * The HTResult's success type is AndroidPowerManagerStatus, under tag 34.
     */
    data class GetPowerManagerStatusCompleted(
        val androidShellGetPowerManagerStatusInternalCallId: AndroidShellGetPowerManagerStatusInternalCallId,
        val hTResultAndroidPowerManagerStatusAndroidError: HTResult<AndroidPowerManagerStatus, AndroidError>,
    ) : Action()

    /**
     * Carries a PreRustSdkState directly, with no HTResult or error type, beside its internal call
     * id.
     */
    data class GetPreRustSdkStateCompleted(
        val androidShellGetPreRustSdkStateInternalCallId: AndroidShellGetPreRustSdkStateInternalCallId,
        val preRustSdkState: PreRustSdkState,
    ) : Action()

    /**
     * The payload is a PluginResponse around HTOptional<HTString> rather than an HTResult, so its
     * size comes from PluginResponse's byteCount.
     */
    data class GetPushTokenCompleted(
        val androidShellGetPushTokenInternalCallId: AndroidShellGetPushTokenInternalCallId,
        val pluginResponseHTOptionalHTString: PluginResponse<HTOptional<HTString>>,
    ) : Action()

    /**
     * Same result type as CreateNotificationChannelCompleted, HTResult<HTUnit, AndroidError>,
     * under tag 37.
     */
    data class GetResourceDrawableCompleted(
        val androidShellGetResourceDrawableInternalCallId: AndroidShellGetResourceDrawableInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>,
    ) : Action()

    /**
     * The result's success type is HTString, under tag 38.
     */
    data class GetResourceStringCompleted(
        val androidShellGetResourceStringInternalCallId: AndroidShellGetResourceStringInternalCallId,
        val hTResultHTStringAndroidError: HTResult<HTString, AndroidError>,
    ) : Action()

    /**
     * The result's success type is HTList<FeatureInfo>, so the list's own byteCount feeds this
     * variant's size through the HTResult.
     */
    data class GetSystemFeaturesCompleted(
        val androidShellGetSystemFeaturesInternalCallId: AndroidShellGetSystemFeaturesInternalCallId,
        val hTResultHTListFeatureInfoAndroidError: HTResult<HTList<FeatureInfo>, AndroidError>,
    ) : Action()

    /**
     * Holds only an ExternalCallId, under tag 40.
     */
    data class GetWorkerHandle(
        val externalCallId: ExternalCallId,
    ) : Action()

    /**
     * Holds only an HTResult<HTUnit, AndroidError>, with no call id of any kind.
     */
    data class InitFinished(
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>,
    ) : Action()

    /**
     * Same shape as CancelLocate; byteCount separates the two only by tags 42 and 4.
     */
    data class Locate(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId,
    ) : Action()

    /**
     * Carries only its internal call id and no result. The RemoveSubscribeTo CallbackCompleted,
     * SubscribeTo ValueCompleted and several Subscribe/Unsubscribe intent and availability
     * Completed variants are built the same way.
     */
    data class LocateValueCompleted(
        val androidShellLocateValueInternalCallId: AndroidShellLocateValueInternalCallId,
    ) : Action()

    /**
     * Like ForegroundService, wraps one nested action whose byteCount supplies all but the tag-44
     * size.
     */
    data class LocationProviderClient(
        val locationProviderClientAction: LocationProviderClientAction,
    ) : Action()

    /**
     * Holds an HTResult whose success type is HTOptional<ActivityInfo>, with no call id.
     */
    data class OnActivityChanged(
        val hTResultHTOptionalHTActivityInfoAndroidError: HTResult<HTOptional<ActivityInfo>, AndroidError>,
    ) : Action()

    /**
     * Wraps a single BatteryIntent, under tag 46.
     */
    data class OnBatteryIntentReceived(
        val batteryIntent: BatteryIntent,
    ) : Action()

    /**
     * Wraps a single ScreenStatusIntent, under tag 47.
     */
    data class OnScreenStatusIntentReceived(
        val screenStatusIntent: ScreenStatusIntent,
    ) : Action()

    /**
     * An object, not a data class, so it has no fields and no componentN functions. byteCount
     * matches it with is and returns HTFlex(48)'s size alone, without destructuring.
     */
    object OnBootCompleted : Action()

    /**
     * Wraps a single LifecycleEvent, under tag 49.
     */
    data class OnLifecycleEvent(
        val lifecycleEvent: LifecycleEvent,
    ) : Action()

    /**
     * Wraps a single ServiceCallbackEvent, under tag 50.
     */
    data class OnServiceCallbackEvent(
        val serviceCallbackEvent: ServiceCallbackEvent,
    ) : Action()

    /**
     * Holds an HTResult with HTSensorEvent as success type, under tag 51.
     */
    data class OnStepsEvent(
        val hTResultHTSensorEventAndroidError: HTResult<HTSensorEvent, AndroidError>,
    ) : Action()

    /**
     * Holds an HTResult with HTInt as success type, under tag 52. Tag 12's variant also holds an
     * HTInt, but bare.
     */
    data class OnStepsAccuracyChanged(
        val hTResultHTIntAndroidError: HTResult<HTInt, AndroidError>,
    ) : Action()

    /**
     * Wraps a single HTPluginInfo, under tag 53.
     */
    data class PluginRegistered(
        val hTPluginInfo: HTPluginInfo,
    ) : Action()

    /**
     * First of the id-only RemoveSubscribe callback results. Tags 54 to 59 follow the declaration
     * order Locate, Errors, IsAvailable, IsTracking, Location, Orders.
     */
    data class RemoveLocateCallbackCompleted(
        val androidShellRemoveLocateCallbackInternalCallId: AndroidShellRemoveLocateCallbackInternalCallId,
    ) : Action()

    /**
     * Id-only, tag 55.
     */
    data class RemoveSubscribeToErrorsCallbackCompleted(
        val androidShellRemoveSubscribeToErrorsCallbackInternalCallId: AndroidShellRemoveSubscribeToErrorsCallbackInternalCallId,
    ) : Action()

    /**
     * Id-only, tag 56.
     */
    data class RemoveSubscribeToIsAvailableCallbackCompleted(
        val androidShellRemoveSubscribeToIsAvailableCallbackInternalCallId: AndroidShellRemoveSubscribeToIsAvailableCallbackInternalCallId,
    ) : Action()

    /**
     * Id-only, tag 57.
     */
    data class RemoveSubscribeToIsTrackingCallbackCompleted(
        val androidShellRemoveSubscribeToIsTrackingCallbackInternalCallId: AndroidShellRemoveSubscribeToIsTrackingCallbackInternalCallId,
    ) : Action()

    /**
     * Id-only, tag 58.
     */
    data class RemoveSubscribeToLocationCallbackCompleted(
        val androidShellRemoveSubscribeToLocationCallbackInternalCallId: AndroidShellRemoveSubscribeToLocationCallbackInternalCallId,
    ) : Action()

    /**
     * Id-only, tag 59.
     */
    data class RemoveSubscribeToOrdersCallbackCompleted(
        val androidShellRemoveSubscribeToOrdersCallbackInternalCallId: AndroidShellRemoveSubscribeToOrdersCallbackInternalCallId,
    ) : Action()

    /**
     * Holds a bare AndroidError, not inside an HTResult, under tag 60.
     */
    data class SendErrorAction(
        val androidError: AndroidError,
    ) : Action()

    /**
     * Holds an ExternalCallId and an HTBoolean. SetIsAvailable and SetIsTracking share this shape,
     * and tags 61, 63 and 64 tell the three apart.
     */
    data class SetAllowMockLocation(
        val externalCallId: ExternalCallId,
        val hTBoolean: HTBoolean,
    ) : Action()

    /**
     * Same shape as CancelOrder, under tag 62.
     */
    data class SetDynamicPublishableKey(
        val externalCallId: ExternalCallId,
        val hTString: HTString,
    ) : Action()

    /**
     * Same shape as SetAllowMockLocation, under tag 63.
     */
    data class SetIsAvailable(
        val externalCallId: ExternalCallId,
        val hTBoolean: HTBoolean,
    ) : Action()

    /**
     * Same shape as SetAllowMockLocation, under tag 64.
     */
    data class SetIsTracking(
        val externalCallId: ExternalCallId,
        val hTBoolean: HTBoolean,
    ) : Action()

    /**
     * Same field types as AddGeotagDeprecated; only tags 65 and 1 tell the two apart.
     */
    data class SetMetadata(
        val externalCallId: ExternalCallId,
        val hTMapHTStringHTJson: HTMap<HTString, HTJson>,
    ) : Action()

    /**
     * Same shape as CancelOrder, under tag 66.
     */
    data class SetName(
        val externalCallId: ExternalCallId,
        val hTString: HTString,
    ) : Action()

    /**
     * Same shape as CancelOrder, under tag 67.
     */
    data class SetWorkerHandle(
        val externalCallId: ExternalCallId,
        val hTString: HTString,
    ) : Action()

    /**
     * Declared before SubscribeToActivityCompleted, so it takes tag 68 and that variant takes 69.
     * Tags follow declaration order, not alphabetical order, and moving a declaration without
     * editing byteCount leaves its tag unchanged.
     */
    data class SubscribeToGPSProviderAvailabilityCompleted(
        val androidShellSubscribeToGpsProviderAvailabilityInternalCallId: AndroidShellSubscribeToGpsProviderAvailabilityInternalCallId,
    ) : Action()

    /**
     * Pairs its internal call id with HTResult<HTUnit, AndroidError>, under tag 69.
     */
    data class SubscribeToActivityCompleted(
        val androidShellSubscribeToActivityInternalCallId: AndroidShellSubscribeToActivityInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>,
    ) : Action()

    /**
     * Id-only, tag 70.
     */
    data class SubscribeToBatteryIntentsCompleted(
        val androidShellSubscribeToBatteryIntentsInternalCallId: AndroidShellSubscribeToBatteryIntentsInternalCallId,
    ) : Action()

    /**
     * Same shape as CancelLocate, under tag 71. The SubscribeTo variants alternate with their
     * ValueCompleted counterparts from tag 71 to 81.
     */
    data class SubscribeToErrors(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId,
    ) : Action()

    /**
     * Id-only, tag 72.
     */
    data class SubscribeToErrorsValueCompleted(
        val androidShellSubscribeToErrorsValueInternalCallId: AndroidShellSubscribeToErrorsValueInternalCallId,
    ) : Action()

    /**
     * Same shape as CancelLocate, tag 73.
     */
    data class SubscribeToIsAvailable(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId,
    ) : Action()

    /**
     * Id-only, tag 74.
     */
    data class SubscribeToIsAvailableValueCompleted(
        val androidShellSubscribeToIsAvailableValueInternalCallId: AndroidShellSubscribeToIsAvailableValueInternalCallId,
    ) : Action()

    /**
     * Same shape as CancelLocate, tag 75.
     */
    data class SubscribeToIsTracking(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId,
    ) : Action()

    /**
     * Id-only, tag 76.
     */
    data class SubscribeToIsTrackingValueCompleted(
        val androidShellSubscribeToIsTrackingValueInternalCallId: AndroidShellSubscribeToIsTrackingValueInternalCallId,
    ) : Action()

    /**
     * Sits between the IsTracking and Location pairs, so it takes tag 77 and pushes
     * SubscribeToLocation to 78.
     */
    data class SubscribeToLifecycleEventsCompleted(
        val androidShellSubscribeToLifecycleInternalCallId: AndroidShellSubscribeToLifecycleInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>,
    ) : Action()

    /**
     * Same shape as CancelLocate, tag 78.
     */
    data class SubscribeToLocation(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId,
    ) : Action()

    /**
     * Id-only, tag 79.
     */
    data class SubscribeToLocationValueCompleted(
        val androidShellSubscribeToLocationValueInternalCallId: AndroidShellSubscribeToLocationValueInternalCallId,
    ) : Action()

    /**
     * Same shape as CancelLocate, tag 80.
     */
    data class SubscribeToOrders(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId,
    ) : Action()

    /**
     * Id-only, tag 81.
     */
    data class SubscribeToOrdersValueCompleted(
        val androidShellSubscribeToOrdersValueInternalCallId: AndroidShellSubscribeToOrdersValueInternalCallId,
    ) : Action()

    /**
     * Id-only, tag 82.
     */
    data class SubscribeToScreenStatusIntentsCompleted(
        val androidShellSubscribeToScreenStatusIntentsInternalCallId: AndroidShellSubscribeToScreenStatusIntentsInternalCallId,
    ) : Action()

    /**
     * Holds an HTResult whose success type is HTOptional<HTBoolean>, under tag 83.
     */
    data class SubscribeToStepsCompleted(
        val androidShellSubscribeToStepsInternalCallId: AndroidShellSubscribeToStepsInternalCallId,
        val hTResultHTOptionalHTBooleanAndroidError: HTResult<HTOptional<HTBoolean>, AndroidError>,
    ) : Action()

    /**
     * The only variant with three fields other than the AddGeotag family: an ExternalCallId, an
     * OrderTrackMode and an HTList<TrackOrder>, summed under tag 84.
     */
    data class TrackOrderAction(
        val externalCallId: ExternalCallId,
        val orderTrackMode: OrderTrackMode,
        val hTListTrackOrder: HTList<TrackOrder>,
    ) : Action()

    /**
     * Pairs its id with HTResult<HTUnit, AndroidError>, tag 85.
     */
    data class UnsubscribeFromActivityCompleted(
        val androidShellUnsubscribeFromActivityInternalCallId: AndroidShellUnsubscribeFromActivityInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>,
    ) : Action()

    /**
     * Id-only, tag 86.
     */
    data class UnsubscribeFromBatteryIntentsCompleted(
        val androidShellUnsubscribeFromBatteryIntentsInternalCallId: AndroidShellUnsubscribeFromBatteryIntentsInternalCallId,
    ) : Action()

    /**
     * Id-only, tag 87.
     */
    data class UnsubscribeFromGPSProviderAvailabilityCompleted(
        val androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId: AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId,
    ) : Action()

    /**
     * Pairs its id with HTResult<HTUnit, AndroidError>, tag 88.
     */
    data class UnsubscribeFromLifecycleEventsCompleted(
        val androidShellUnsubscribeFromLifecycleInternalCallId: AndroidShellUnsubscribeFromLifecycleInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>,
    ) : Action()

    /**
     * Id-only, tag 89.
     */
    data class UnsubscribeFromScreenStatusIntentsCompleted(
        val androidShellUnsubscribeFromScreenStatusIntentsInternalCallId: AndroidShellUnsubscribeFromScreenStatusIntentsInternalCallId,
    ) : Action()

    /**
     * Pairs its id with HTResult<HTUnit, AndroidError>, tag 90.
     */
    data class UnsubscribeFromStepsCompleted(
        val androidShellUnsubscribeFromStepsInternalCallId: AndroidShellUnsubscribeFromStepsInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>,
    ) : Action()

    /**
     * Holds a single HTBoolean with no call id. As the last declaration it takes the highest tag,
     * 91.
     */
    data class UpdateGPSProviderAvailability(
        val hTBoolean: HTBoolean,
    ) : Action()

    /**
     * Reads no state and changes nothing. The result is the tag size plus each field's size,
     * combined with plain Int addition, which wraps rather than throwing if the total passes
     * Int.MAX_VALUE.
     */
    override fun byteCount(): Int {
        // The when is returned as an expression, so Kotlin requires it to cover every Action
        // subclass. Each branch's last expression is that branch's result.
        return when (this) {
            is AddGeotag -> {
                // Destructuring is positional through the data class's componentN functions, so
                // these local names are only labels. Reordering constructor parameters rebinds
                // them silently, though the sum stays the same because every field is added.
                val (externalCallId, hTString, orderStatus, hTMapHTStringHTJson) = this
                // Say HTFlex(0) reported 1, externalCallId 8, hTString 6, orderStatus 1 and the
                // map 20: the result would be 1 + 8 + 6 + 1 + 20 = 36.
                HTFlex(0).byteCount() +
                    externalCallId.byteCount() +
                    hTString.byteCount() +
                    orderStatus.byteCount() +
                    hTMapHTStringHTJson.byteCount()
            }
            is AddGeotagDeprecated -> {
                // Two components, so component1 is the id and component2 is the map.
                val (externalCallId, hTMapHTStringHTJson) = this
                // Sums the same first and last terms as AddGeotag, without hTString and
                // orderStatus.
                HTFlex(1).byteCount() +
                    externalCallId.byteCount() +
                    hTMapHTStringHTJson.byteCount()
            }
            is AddGeotagExpectedLocation -> {
                val (externalCallId, hTString, orderStatus, hTMapHTStringHTJson, draneTecLocation) = this
                // Differs from the AddGeotag branch by tag 2 and the extra draneTecLocation term.
                // For the same four fields, this total exceeds AddGeotag's by the location's size
                // plus any gap between the sizes of HTFlex(2) and HTFlex(0).
                HTFlex(2).byteCount() +
                    externalCallId.byteCount() +
                    hTString.byteCount() +
                    orderStatus.byteCount() +
                    hTMapHTStringHTJson.byteCount() +
                    draneTecLocation.byteCount()
            }
            is AddGeotagExpectedLocationDeprecated -> {
                val (externalCallId, hTMapHTStringHTJson, draneTecLocation) = this
                // With sizes of, say, 1 for the tag, 8 for the id, 20 for the map and 24 for the
                // location, this returns 53.
                HTFlex(3).byteCount() +
                    externalCallId.byteCount() +
                    hTMapHTStringHTJson.byteCount() +
                    draneTecLocation.byteCount()
            }
            is CancelLocate -> {
                val (externalCallId, callbackId) = this
                // For an id of size 8 and a callback id of size 4 with a one-unit tag, the total
                // is 13. Locate's branch gives the same sum whenever its tag size matches.
                HTFlex(4).byteCount() +
                    externalCallId.byteCount() +
                    callbackId.byteCount()
            }
            is CancelOrder -> {
                val (externalCallId, hTString) = this
                // Adds the HTString's own byteCount, so the total grows with whatever that type
                // reports for its content.
                HTFlex(5).byteCount() +
                    externalCallId.byteCount() +
                    hTString.byteCount()
            }
            is CancelSubscriptionToErrors -> {
                val (externalCallId, callbackId) = this
                HTFlex(6).byteCount() +
                    externalCallId.byteCount() +
                    callbackId.byteCount()
            }
            is CancelSubscriptionToIsAvailable -> {
                val (externalCallId, callbackId) = this
                HTFlex(7).byteCount() +
                    externalCallId.byteCount() +
                    callbackId.byteCount()
            }
            is CancelSubscriptionToIsTracking -> {
                val (externalCallId, callbackId) = this
                HTFlex(8).byteCount() +
                    externalCallId.byteCount() +
                    callbackId.byteCount()
            }
            is CancelSubscriptionToLocation -> {
                val (externalCallId, callbackId) = this
                HTFlex(9).byteCount() +
                    externalCallId.byteCount() +
                    callbackId.byteCount()
            }
            is CancelSubscriptionToOrders -> {
                val (externalCallId, callbackId) = this
                HTFlex(10).byteCount() +
                    externalCallId.byteCount() +
                    callbackId.byteCount()
            }
            is CheckGPSProviderAvailabilityCompleted -> {
                val (checkGpsProviderAvailabilityInternalCallId, hTResultHTBooleanAndroidError) = this
                // The HTResult's byteCount is called once as a whole; this branch does not look
                // inside it to choose the success or error side.
                HTFlex(11).byteCount() +
                    checkGpsProviderAvailabilityInternalCallId.byteCount() +
                    hTResultHTBooleanAndroidError.byteCount()
            }
            is CheckSelfPermissionCompleted -> {
                val (checkSelfPermissionInternalCallId, hTInt) = this
                // Adds the HTInt's byteCount alongside the internal call id.
                HTFlex(12).byteCount() +
                    checkSelfPermissionInternalCallId.byteCount() +
                    hTInt.byteCount()
            }
            is CompleteOrder -> {
                val (externalCallId, hTString) = this
                HTFlex(13).byteCount() +
                    externalCallId.byteCount() +
                    hTString.byteCount()
            }
            is CreateNotificationChannelCompleted -> {
                val (androidShellCreateNotificationChannelInternalCallId, hTResultHTUnitAndroidError) = this
                HTFlex(14).byteCount() +
                    androidShellCreateNotificationChannelInternalCallId.byteCount() +
                    hTResultHTUnitAndroidError.byteCount()
            }
            is ForegroundService -> {
                // Single-component destructuring of a one-field data class reads component1, which
                // is foregroundServiceAction.
                val (foregroundServiceAction) = this
                // The total is the tag size plus the nested action's size, so any variant added to
                // that nested type changes sizes here without touching this file.
                HTFlex(15).byteCount() +
                    foregroundServiceAction.byteCount()
            }
            is GetAllowMockLocation -> {
                // For variants holding only an ExternalCallId, the total is two terms. With a
                // one-unit tag and an id of 8 it would be 9.
                val (externalCallId) = this
                HTFlex(16).byteCount() +
                    externalCallId.byteCount()
            }
            is GetAppDataCompleted -> {
                val (androidShellGetAppDataInternalCallId, hTResultAndroidAppDataAndroidError) = this
                HTFlex(17).byteCount() +
                    androidShellGetAppDataInternalCallId.byteCount() +
                    hTResultAndroidAppDataAndroidError.byteCount()
            }
            is GetApplicationExitInfoCompleted -> {
                // The optional's byteCount is added as is, whether or not it holds an
                // ApplicationExitInfo.
                val (getApplicationExitInfoInternalCallId, hTOptionalApplicationExitInfo) = this
                HTFlex(18).byteCount() +
                    getApplicationExitInfoInternalCallId.byteCount() +
                    hTOptionalApplicationExitInfo.byteCount()
            }
            is GetBatteryStatusCompleted -> {
                val (androidShellGetBatteryStatusInternalCallId, hTResultHTOptionalBatteryStatusAndroidError) = this
                HTFlex(19).byteCount() +
                    androidShellGetBatteryStatusInternalCallId.byteCount() +
                    hTResultHTOptionalBatteryStatusAndroidError.byteCount()
            }
            is GetDeviceID -> {
                val (externalCallId) = this
                HTFlex(20).byteCount() +
                    externalCallId.byteCount()
            }
            is GetDynamicPublishableKey -> {
                val (externalCallId) = this
                HTFlex(21).byteCount() +
                    externalCallId.byteCount()
            }
            is GetErrors -> {
                val (externalCallId) = this
                HTFlex(22).byteCount() +
                    externalCallId.byteCount()
            }
            is GetIsAvailable -> {
                val (externalCallId) = this
                HTFlex(23).byteCount() +
                    externalCallId.byteCount()
            }
            is GetIsInsideGeofence -> {
                val (externalCallId, hTString) = this
                HTFlex(24).byteCount() +
                    externalCallId.byteCount() +
                    hTString.byteCount()
            }
            is GetIsTracking -> {
                val (externalCallId) = this
                HTFlex(25).byteCount() +
                    externalCallId.byteCount()
            }
            is GetLocation -> {
                val (externalCallId) = this
                HTFlex(26).byteCount() +
                    externalCallId.byteCount()
            }
            is GetManifestMetadataValueBooleanCompleted -> {
                // The long destructured name is the only thing separating this branch from tags 28
                // to 30; the arithmetic is identical.
                val (androidShellGetManifestMetadataValueBooleanInternalCallId, hTResultGetManifestMetadataValueResponseHTBooleanAndroidError) = this
                HTFlex(27).byteCount() +
                    androidShellGetManifestMetadataValueBooleanInternalCallId.byteCount() +
                    hTResultGetManifestMetadataValueResponseHTBooleanAndroidError.byteCount()
            }
            is GetManifestMetadataValueFloatCompleted -> {
                val (androidShellGetManifestMetadataValueFloatInternalCallId, hTResultGetManifestMetadataValueResponseHTFloatAndroidError) = this
                HTFlex(28).byteCount() +
                    androidShellGetManifestMetadataValueFloatInternalCallId.byteCount() +
                    hTResultGetManifestMetadataValueResponseHTFloatAndroidError.byteCount()
            }
            is GetManifestMetadataValueIntCompleted -> {
                val (androidShellGetManifestMetadataValueIntInternalCallId, hTResultGetManifestMetadataValueResponseHTIntAndroidError) = this
                HTFlex(29).byteCount() +
                    androidShellGetManifestMetadataValueIntInternalCallId.byteCount() +
                    hTResultGetManifestMetadataValueResponseHTIntAndroidError.byteCount()
            }
            is GetManifestMetadataValueStringCompleted -> {
                val (androidShellGetManifestMetadataValueStringInternalCallId, hTResultGetManifestMetadataValueResponseHTStringAndroidError) = this
                HTFlex(30).byteCount() +
                    androidShellGetManifestMetadataValueStringInternalCallId.byteCount() +
                    hTResultGetManifestMetadataValueResponseHTStringAndroidError.byteCount()
            }
            is GetMetadata -> {
                val (externalCallId) = this
                HTFlex(31).byteCount() +
                    externalCallId.byteCount()
            }
            is GetName -> {
                val (externalCallId) = this
                HTFlex(32).byteCount() +
                    externalCallId.byteCount()
            }
            is GetOrders -> {
                val (externalCallId) = this
                HTFlex(33).byteCount() +
                    externalCallId.byteCount()
            }
            is GetPowerManagerStatusCompleted -> {
                val (androidShellGetPowerManagerStatusInternalCallId, hTResultAndroidPowerManagerStatusAndroidError) = this
                HTFlex(34).byteCount() +
                    androidShellGetPowerManagerStatusInternalCallId.byteCount() +
                    hTResultAndroidPowerManagerStatusAndroidError.byteCount()
            }
            is GetPreRustSdkStateCompleted -> {
                // PreRustSdkState is summed directly, with no result wrapper around it.
                val (androidShellGetPreRustSdkStateInternalCallId, preRustSdkState) = this
                HTFlex(35).byteCount() +
                    androidShellGetPreRustSdkStateInternalCallId.byteCount() +
                    preRustSdkState.byteCount()
            }
            is GetPushTokenCompleted -> {
                // PluginResponse supplies the second term through its own byteCount.
                val (androidShellGetPushTokenInternalCallId, pluginResponseHTOptionalHTString) = this
                HTFlex(36).byteCount() +
                    androidShellGetPushTokenInternalCallId.byteCount() +
                    pluginResponseHTOptionalHTString.byteCount()
            }
            is GetResourceDrawableCompleted -> {
                val (androidShellGetResourceDrawableInternalCallId, hTResultHTUnitAndroidError) = this
                HTFlex(37).byteCount() +
                    androidShellGetResourceDrawableInternalCallId.byteCount() +
                    hTResultHTUnitAndroidError.byteCount()
            }
            is GetResourceStringCompleted -> {
                val (androidShellGetResourceStringInternalCallId, hTResultHTStringAndroidError) = this
                HTFlex(38).byteCount() +
                    androidShellGetResourceStringInternalCallId.byteCount() +
                    hTResultHTStringAndroidError.byteCount()
            }
            is GetSystemFeaturesCompleted -> {
                val (androidShellGetSystemFeaturesInternalCallId, hTResultHTListFeatureInfoAndroidError) = this
                // The list sits inside the HTResult, so its entries are counted only through the
                // result's byteCount.
                HTFlex(39).byteCount() +
                    androidShellGetSystemFeaturesInternalCallId.byteCount() +
                    hTResultHTListFeatureInfoAndroidError.byteCount()
            }
            is GetWorkerHandle -> {
                val (externalCallId) = this
                HTFlex(40).byteCount() +
                    externalCallId.byteCount()
            }
            is InitFinished -> {
                // No call id term, so the total is just the tag size plus the result's size.
                val (hTResultHTUnitAndroidError) = this
                HTFlex(41).byteCount() +
                    hTResultHTUnitAndroidError.byteCount()
            }
            is Locate -> {
                val (externalCallId, callbackId) = this
                HTFlex(42).byteCount() +
                    externalCallId.byteCount() +
                    callbackId.byteCount()
            }
            is LocateValueCompleted -> {
                // Id-only branches add a single term to the tag. With a one-unit tag and an id of
                // 8 the result is 9.
                val (androidShellLocateValueInternalCallId) = this
                HTFlex(43).byteCount() +
                    androidShellLocateValueInternalCallId.byteCount()
            }
            is LocationProviderClient -> {
                // Mirrors the ForegroundService branch with tag 44.
                val (locationProviderClientAction) = this
                HTFlex(44).byteCount() +
                    locationProviderClientAction.byteCount()
            }
            is OnActivityChanged -> {
                // A single result term; the optional activity info inside it is counted only
                // through HTResult.byteCount.
                val (hTResultHTOptionalHTActivityInfoAndroidError) = this
                HTFlex(45).byteCount() +
                    hTResultHTOptionalHTActivityInfoAndroidError.byteCount()
            }
            is OnBatteryIntentReceived -> {
                // Adds the BatteryIntent's size to tag 46.
                val (batteryIntent) = this
                HTFlex(46).byteCount() +
                    batteryIntent.byteCount()
            }
            is OnScreenStatusIntentReceived -> {
                // Adds the ScreenStatusIntent's size to tag 47.
                val (screenStatusIntent) = this
                HTFlex(47).byteCount() +
                    screenStatusIntent.byteCount()
            }
            is OnBootCompleted -> HTFlex(48).byteCount()
            is OnLifecycleEvent -> {
                // Follows the tag-only OnBootCompleted branch with tag 49. The numbering continues
                // past the object without a gap.
                val (lifecycleEvent) = this
                HTFlex(49).byteCount() +
                    lifecycleEvent.byteCount()
            }
            is OnServiceCallbackEvent -> {
                // Same single-component destructuring as the other one-field branches, written
                // without a space before the parenthesis.
                val(serviceCallbackEvent) = this
                HTFlex(50).byteCount() +
                        serviceCallbackEvent.byteCount()
            }
            is OnStepsEvent -> {
                val (hTResultHTSensorEventAndroidError) = this
                // A single result term, under tag 51.
                HTFlex(51).byteCount() +
                    hTResultHTSensorEventAndroidError.byteCount()
            }
            is OnStepsAccuracyChanged -> {
                val (hTResultHTIntAndroidError) = this
                // A single result term, under tag 52.
                HTFlex(52).byteCount() +
                    hTResultHTIntAndroidError.byteCount()
            }
            is PluginRegistered -> {
                val (hTPluginInfo) = this
                // Adds the plugin info's size to tag 53.
                HTFlex(53).byteCount() +
                    hTPluginInfo.byteCount()
            }
            is RemoveLocateCallbackCompleted -> {
                val (androidShellRemoveLocateCallbackInternalCallId) = this
                // First of six id-only branches, tags 54 to 59.
                HTFlex(54).byteCount() +
                    androidShellRemoveLocateCallbackInternalCallId.byteCount()
            }
            is RemoveSubscribeToErrorsCallbackCompleted -> {
                val (androidShellRemoveSubscribeToErrorsCallbackInternalCallId) = this
                HTFlex(55).byteCount() +
                    androidShellRemoveSubscribeToErrorsCallbackInternalCallId.byteCount()
            }
            is RemoveSubscribeToIsAvailableCallbackCompleted -> {
                val (androidShellRemoveSubscribeToIsAvailableCallbackInternalCallId) = this
                HTFlex(56).byteCount() +
                    androidShellRemoveSubscribeToIsAvailableCallbackInternalCallId.byteCount()
            }
            is RemoveSubscribeToIsTrackingCallbackCompleted -> {
                val (androidShellRemoveSubscribeToIsTrackingCallbackInternalCallId) = this
                HTFlex(57).byteCount() +
                    androidShellRemoveSubscribeToIsTrackingCallbackInternalCallId.byteCount()
            }
            is RemoveSubscribeToLocationCallbackCompleted -> {
                val (androidShellRemoveSubscribeToLocationCallbackInternalCallId) = this
                HTFlex(58).byteCount() +
                    androidShellRemoveSubscribeToLocationCallbackInternalCallId.byteCount()
            }
            is RemoveSubscribeToOrdersCallbackCompleted -> {
                val (androidShellRemoveSubscribeToOrdersCallbackInternalCallId) = this
                HTFlex(59).byteCount() +
                    androidShellRemoveSubscribeToOrdersCallbackInternalCallId.byteCount()
            }
            is SendErrorAction -> {
                val (androidError) = this
                // The error is summed directly rather than through an HTResult.
                HTFlex(60).byteCount() +
                    androidError.byteCount()
            }
            is SetAllowMockLocation -> {
                val (externalCallId, hTBoolean) = this
                // Adds the HTBoolean's byteCount; SetIsAvailable and SetIsTracking repeat this sum
                // under tags 63 and 64.
                HTFlex(61).byteCount() +
                    externalCallId.byteCount() +
                    hTBoolean.byteCount()
            }
            is SetDynamicPublishableKey -> {
                val (externalCallId, hTString) = this
                HTFlex(62).byteCount() +
                    externalCallId.byteCount() +
                    hTString.byteCount()
            }
            is SetIsAvailable -> {
                val (externalCallId, hTBoolean) = this
                HTFlex(63).byteCount() +
                    externalCallId.byteCount() +
                    hTBoolean.byteCount()
            }
            is SetIsTracking -> {
                val (externalCallId, hTBoolean) = this
                HTFlex(64).byteCount() +
                    externalCallId.byteCount() +
                    hTBoolean.byteCount()
            }
            is SetMetadata -> {
                val (externalCallId, hTMapHTStringHTJson) = this
                // Same terms as the tag-1 branch, so for equal fields the two totals differ only
                // if the sizes of HTFlex(65) and HTFlex(1) differ.
                HTFlex(65).byteCount() +
                    externalCallId.byteCount() +
                    hTMapHTStringHTJson.byteCount()
            }
            is SetName -> {
                val (externalCallId, hTString) = this
                HTFlex(66).byteCount() +
                    externalCallId.byteCount() +
                    hTString.byteCount()
            }
            is SetWorkerHandle -> {
                val (externalCallId, hTString) = this
                HTFlex(67).byteCount() +
                    externalCallId.byteCount() +
                    hTString.byteCount()
            }
            is SubscribeToGPSProviderAvailabilityCompleted -> {
                val (androidShellSubscribeToGpsProviderAvailabilityInternalCallId) = this
                // Tag 68 lands here even though this branch comes alphabetically after
                // SubscribeToActivityCompleted, because tags track declaration order.
                HTFlex(68).byteCount() +
                    androidShellSubscribeToGpsProviderAvailabilityInternalCallId.byteCount()
            }
            is SubscribeToActivityCompleted -> {
                val (androidShellSubscribeToActivityInternalCallId, hTResultHTUnitAndroidError) = this
                HTFlex(69).byteCount() +
                    androidShellSubscribeToActivityInternalCallId.byteCount() +
                    hTResultHTUnitAndroidError.byteCount()
            }
            is SubscribeToBatteryIntentsCompleted -> {
                val (androidShellSubscribeToBatteryIntentsInternalCallId) = this
                HTFlex(70).byteCount() +
                    androidShellSubscribeToBatteryIntentsInternalCallId.byteCount()
            }
            is SubscribeToErrors -> {
                val (externalCallId, callbackId) = this
                // Same two terms as CancelLocate's branch; only the tag value passed to HTFlex
                // changes.
                HTFlex(71).byteCount() +
                    externalCallId.byteCount() +
                    callbackId.byteCount()
            }
            is SubscribeToErrorsValueCompleted -> {
                val (androidShellSubscribeToErrorsValueInternalCallId) = this
                HTFlex(72).byteCount() +
                    androidShellSubscribeToErrorsValueInternalCallId.byteCount()
            }
            is SubscribeToIsAvailable -> {
                val (externalCallId, callbackId) = this
                HTFlex(73).byteCount() +
                    externalCallId.byteCount() +
                    callbackId.byteCount()
            }
            is SubscribeToIsAvailableValueCompleted -> {
                val (androidShellSubscribeToIsAvailableValueInternalCallId) = this
                HTFlex(74).byteCount() +
                    androidShellSubscribeToIsAvailableValueInternalCallId.byteCount()
            }
            is SubscribeToIsTracking -> {
                val (externalCallId, callbackId) = this
                HTFlex(75).byteCount() +
                    externalCallId.byteCount() +
                    callbackId.byteCount()
            }
            is SubscribeToIsTrackingValueCompleted -> {
                val (androidShellSubscribeToIsTrackingValueInternalCallId) = this
                HTFlex(76).byteCount() +
                    androidShellSubscribeToIsTrackingValueInternalCallId.byteCount()
            }
            is SubscribeToLifecycleEventsCompleted -> {
                val (androidShellSubscribeToLifecycleInternalCallId, hTResultHTUnitAndroidError) = this
                // Result-carrying Subscribe branch, tag 77.
                HTFlex(77).byteCount() +
                    androidShellSubscribeToLifecycleInternalCallId.byteCount() +
                    hTResultHTUnitAndroidError.byteCount()
            }
            is SubscribeToLocation -> {
                val (externalCallId, callbackId) = this
                HTFlex(78).byteCount() +
                    externalCallId.byteCount() +
                    callbackId.byteCount()
            }
            is SubscribeToLocationValueCompleted -> {
                val (androidShellSubscribeToLocationValueInternalCallId) = this
                HTFlex(79).byteCount() +
                    androidShellSubscribeToLocationValueInternalCallId.byteCount()
            }
            is SubscribeToOrders -> {
                val (externalCallId, callbackId) = this
                HTFlex(80).byteCount() +
                    externalCallId.byteCount() +
                    callbackId.byteCount()
            }
            is SubscribeToOrdersValueCompleted -> {
                val (androidShellSubscribeToOrdersValueInternalCallId) = this
                HTFlex(81).byteCount() +
                    androidShellSubscribeToOrdersValueInternalCallId.byteCount()
            }
            is SubscribeToScreenStatusIntentsCompleted -> {
                val (androidShellSubscribeToScreenStatusIntentsInternalCallId) = this
                HTFlex(82).byteCount() +
                    androidShellSubscribeToScreenStatusIntentsInternalCallId.byteCount()
            }
            is SubscribeToStepsCompleted -> {
                val (androidShellSubscribeToStepsInternalCallId, hTResultHTOptionalHTBooleanAndroidError) = this
                // The optional boolean sits inside the result, so only the HTResult's byteCount is
                // called.
                HTFlex(83).byteCount() +
                    androidShellSubscribeToStepsInternalCallId.byteCount() +
                    hTResultHTOptionalHTBooleanAndroidError.byteCount()
            }
            is TrackOrderAction -> {
                val (externalCallId, orderTrackMode, hTListTrackOrder) = this
                // Three field terms plus the tag. With sizes of, say, 1, 8, 1 and 30 for the tag,
                // id, mode and list, this returns 40.
                HTFlex(84).byteCount() +
                        externalCallId.byteCount() +
                        orderTrackMode.byteCount() +
                        hTListTrackOrder.byteCount()
            }
            is UnsubscribeFromActivityCompleted -> {
                val (androidShellUnsubscribeFromActivityInternalCallId, hTResultHTUnitAndroidError) = this
                // Result-carrying Unsubscribe branch, tag 85.
                HTFlex(85).byteCount() +
                    androidShellUnsubscribeFromActivityInternalCallId.byteCount() +
                    hTResultHTUnitAndroidError.byteCount()
            }
            is UnsubscribeFromBatteryIntentsCompleted -> {
                val (androidShellUnsubscribeFromBatteryIntentsInternalCallId) = this
                HTFlex(86).byteCount() +
                    androidShellUnsubscribeFromBatteryIntentsInternalCallId.byteCount()
            }
            is UnsubscribeFromGPSProviderAvailabilityCompleted -> {
                val (androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId) = this
                // Id-only, tag 87; the call id type keeps the spelling declared on the class.
                HTFlex(87).byteCount() +
                    androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId.byteCount()
            }
            is UnsubscribeFromLifecycleEventsCompleted -> {
                val (androidShellUnsubscribeFromLifecycleInternalCallId, hTResultHTUnitAndroidError) = this
                // Result-carrying Unsubscribe branch, tag 88.
                HTFlex(88).byteCount() +
                    androidShellUnsubscribeFromLifecycleInternalCallId.byteCount() +
                    hTResultHTUnitAndroidError.byteCount()
            }
            is UnsubscribeFromScreenStatusIntentsCompleted -> {
                val (androidShellUnsubscribeFromScreenStatusIntentsInternalCallId) = this
                HTFlex(89).byteCount() +
                    androidShellUnsubscribeFromScreenStatusIntentsInternalCallId.byteCount()
            }
            is UnsubscribeFromStepsCompleted -> {
                val (androidShellUnsubscribeFromStepsInternalCallId, hTResultHTUnitAndroidError) = this
                // Result-carrying Unsubscribe branch, tag 90.
                HTFlex(90).byteCount() +
                    androidShellUnsubscribeFromStepsInternalCallId.byteCount() +
                    hTResultHTUnitAndroidError.byteCount()
            }
            is UpdateGPSProviderAvailability -> {
                val (hTBoolean) = this
                // Highest tag in the when. A variant added after this one would take 92 only if
                // its branch passes that number to HTFlex.
                HTFlex(91).byteCount() +
                    hTBoolean.byteCount()
            }
        }
    }
}
