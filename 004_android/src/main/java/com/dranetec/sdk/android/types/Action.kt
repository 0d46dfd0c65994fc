/*
 * Defines the closed set of Action values and a binary codec for them. Each variant is a data
 * class or object holding typed ids, results or nested actions. byteCount adds the size of a
 * numeric HTFlex tag to the sizes of the variant's fields, and print writes that same tag and
 * those fields into a ByteBuffer. Parser reads a tag back and rebuilds the matching variant from
 * the fields that follow it. All three share one tag table from 0 to 59, and the encoding only
 * round-trips while they agree on each variant's tag and field order. Tag numbers follow the order
 * of the when branches, not the order in which the variants are declared.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * Sealed, so the when expression that byteCount returns must name every subclass or the code will
 * not compile. The Parser's when over plain integers has no such check: a tag it does not list
 * reaches its else branch at run time.
 */
sealed class Action : HTPrintable {

    /**
     * Tag 7. Encoded as the permission call id followed by the HTInt, and parsed back into the two
     * fields in that same order.
     */
    data class CheckSelfPermissionCompleted(
        val checkSelfPermissionInternalCallId: CheckSelfPermissionInternalCallId,
        val hTInt: HTInt
    ) : Action()

    /**
     * Tag 8. The result is parsed with HTBoolean for its success side and AndroidError for its
     * failure side, so those two parsers must match what print wrote for the HTResult.
     */
    data class CheckGPSProviderAvailabilityCompleted(
        val checkGpsProviderAvailabilityInternalCallId: CheckGpsProviderAvailabilityInternalCallId,
        val hTResultHTBooleanAndroidError: HTResult<HTBoolean, AndroidError>
    ) : Action()

    /**
     * Tag 9. Its HTResult has HTUnit as the success side, so the value carries either an empty
     * success or an AndroidError alongside the call id.
     */
    data class CreateNotificationChannelCompleted(
        val androidShellCreateNotificationChannelInternalCallId: AndroidShellCreateNotificationChannelInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : Action()

    /**
     * Tag 11. Pairs the call id with an HTResult whose success side is AndroidAppData, parsed by
     * AndroidAppData.Parser.
     */
    data class GetAppDataCompleted(
        val androidShellGetAppDataInternalCallId: AndroidShellGetAppDataInternalCallId,
        val hTResultAndroidAppDataAndroidError: HTResult<AndroidAppData, AndroidError>
    ) : Action()

    /**
     * Tag 12. Unlike most completions it holds an HTOptional rather than an HTResult, so no
     * AndroidError can be carried; the parser wraps ApplicationExitInfo.Parser in
     * HTOptional.Parser.
     */
    data class GetApplicationExitInfoCompleted(
        val getApplicationExitInfoInternalCallId: GetApplicationExitInfoInternalCallId,
        val hTOptionalApplicationExitInfo: HTOptional<ApplicationExitInfo>
    ) : Action()

    /**
     * Tag 10. Wraps a ForegroundServiceAction whole. Its bytes follow the tag with no length
     * written in between, so only ForegroundServiceAction.Parser decides where it ends.
     */
    data class ForegroundService(val foregroundServiceAction: ForegroundServiceAction) : Action()
    /**
     * Tag 13. Two layers deep: the HTResult's success side is itself HTOptional<BatteryStatus>, so
     * the parser passes HTOptional.Parser(BatteryStatus.Parser) as the success parser.
     */
    data class GetBatteryStatusCompleted(
            val androidShellGetBatteryStatusInternalCallId: AndroidShellGetBatteryStatusInternalCallId,
            val hTResultHTOptionalBatteryStatusAndroidError: HTResult<HTOptional<BatteryStatus>, AndroidError>
    ) : Action()

    /**
     * Tag 15. Carries only an ExternalCallId, so its encoding is the tag followed by that one id.
     */
    data class GetIsAvailable(
            val externalCallId: ExternalCallId
    ) : Action()

    /**
     * Tag 16. Same one-field layout as GetIsAvailable; on the wire the two differ only by their
     * tag.
     */
    data class GetIsTracking(
            val externalCallId: ExternalCallId
    ) : Action()

    /**
     * Tag 17. One ExternalCallId after the tag, like the other single-id queries.
     */
    data class GetLocation(
            val externalCallId: ExternalCallId
    ) : Action()

    /**
     * Tag 14. It is declared after GetLocation but numbered before GetIsAvailable, which shows
     * that declaration order says nothing about tags.
     */
    data class GetDeviceID(
            val externalCallId: ExternalCallId
    ) : Action()

    /**
     * Tag 18. Also encoded as the tag plus one ExternalCallId.
     */
    data class GetErrors(
            val externalCallId: ExternalCallId
    ) : Action()

    /**
     * Tag 19. Three layers: an HTResult whose success side is
     * GetManifestMetadataValueResponse<HTBoolean>. The parser builds that response parser around
     * HTBoolean.Parser before handing it to HTResult.Parser.
     */
    data class GetManifestMetadataValueBooleanCompleted(
            val androidShellGetManifestMetadataValueBooleanInternalCallId: AndroidShellGetManifestMetadataValueBooleanInternalCallId,
            val hTResultGetManifestMetadataValueResponseHTBooleanAndroidError: HTResult<GetManifestMetadataValueResponse<HTBoolean>, AndroidError>
    ) : Action()

    /**
     * Tag 22. It is declared second of the four manifest variants, but its tag is the highest of
     * them because the table runs Boolean 19, Float 20, Int 21, String 22.
     */
    data class GetManifestMetadataValueStringCompleted(
        val androidShellGetManifestMetadataValueStringInternalCallId: AndroidShellGetManifestMetadataValueStringInternalCallId,
        val hTResultGetManifestMetadataValueResponseHTStringAndroidError: HTResult<GetManifestMetadataValueResponse<HTString>, AndroidError>
    ) : Action()

    /**
     * Tag 21. Same nesting as the Boolean variant, with HTInt.Parser as the innermost parser.
     */
    data class GetManifestMetadataValueIntCompleted(
        val androidShellGetManifestMetadataValueIntInternalCallId: AndroidShellGetManifestMetadataValueIntInternalCallId,
        val hTResultGetManifestMetadataValueResponseHTIntAndroidError: HTResult<GetManifestMetadataValueResponse<HTInt>, AndroidError>
    ) : Action()

    /**
     * Tag 20. Same nesting as the other manifest completions, with HTFloat as the value type
     * inside the response.
     */
    data class GetManifestMetadataValueFloatCompleted(
        val androidShellGetManifestMetadataValueFloatInternalCallId: AndroidShellGetManifestMetadataValueFloatInternalCallId,
        val hTResultGetManifestMetadataValueResponseHTFloatAndroidError: HTResult<GetManifestMetadataValueResponse<HTFloat>, AndroidError>
    ) : Action()

    /**
     * Tag 23. Encoded as the tag followed by one ExternalCallId.
     */
    data class GetMetadata(val externalCallId: ExternalCallId) : Action()

    /**
     * Tag 24. Encoded as the tag followed by one ExternalCallId.
     */
    data class GetName(val externalCallId: ExternalCallId) : Action()


    /**
     * Tag 29. Both ids are written, externalCallId first and callbackId second, and parse reads
     * them from the one buffer in that order.
     */
    data class Locate(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    /**
     * Tag 30. Holds only the internal call id; no result value is encoded with it.
     */
    data class LocateValueCompleted(
        val androidShellLocateValueInternalCallId: AndroidShellLocateValueInternalCallId
    ) : Action()

    /**
     * Tag 28. Carries no call id at all, so its layout is the tag followed directly by the
     * HTResult<HTUnit, AndroidError>.
     */
    data class InitFinished(
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : Action()

    /**
     * Tag 25. The success side of its HTResult is AndroidPowerManagerStatus, parsed by that type's
     * Parser.
     */
    data class GetPowerManagerStatusCompleted(
        val androidShellGetPowerManagerStatusInternalCallId: AndroidShellGetPowerManagerStatusInternalCallId,
        val hTResultAndroidPowerManagerStatusAndroidError: HTResult<AndroidPowerManagerStatus, AndroidError>
    ) : Action()

    /**
     * Tag 26. Uses PluginResponse around HTOptional<HTString> instead of HTResult, so it is parsed
     * with PluginResponse.Parser(HTOptional.Parser(HTString.Parser)).
     */
    data class GetPushTokenCompleted(
        val androidShellGetPushTokenInternalCallId: AndroidShellGetPushTokenInternalCallId,
        val pluginResponseHTOptionalHTString: PluginResponse<HTOptional<HTString>>
    ) : Action()

    /**
     * Tag 27. The success side is a list, parsed by HTList.Parser(FeatureInfo.Parser) inside the
     * HTResult parser.
     */
    data class GetSystemFeaturesCompleted(
        val androidShellGetSystemFeaturesInternalCallId: AndroidShellGetSystemFeaturesInternalCallId,
        val hTResultHTListFeatureInfoAndroidError: HTResult<HTList<FeatureInfo>, AndroidError>
    ) : Action()


    /**
     * Tag 31. Wraps a LocationProviderClientAction, whose own encoding follows the tag directly.
     */
    data class LocationProviderClient(val locationProviderClientAction: LocationProviderClientAction) : Action()

    /**
     * Tag 32. The LifecycleEvent is written right after the tag and parsed by
     * LifecycleEvent.Parser.
     */
    data class OnLifecycleEvent(val lifecycleEvent: LifecycleEvent) : Action()

    /**
     * Tag 33. The BatteryIntent is written right after the tag and parsed by BatteryIntent.Parser.
     */
    data class OnBatteryIntentReceived(val batteryIntent: BatteryIntent) : Action()

    /**
     * Tag 34. Because this is an object, byteCount counts only the tag, print writes only the tag,
     * and parse returns this single instance, so every decoded copy is the same reference.
     */
    object OnBootCompleted : Action()

    /**
     * Tag 35. Encoded as the tag followed by the HTPluginInfo.
     */
    data class PluginRegistered(val hTPluginInfo: HTPluginInfo) : Action()

    /**
     * Tag 36. The id is written before the HTBoolean, and parse expects them in that order.
     */
    data class SetIsAvailable(
        val externalCallId: ExternalCallId,
        val hTBoolean: HTBoolean
    ) : Action()

    /**
     * Tag 37. Same layout as SetIsAvailable; only the tag tells the two apart.
     */
    data class SetIsTracking(
        val externalCallId: ExternalCallId,
        val hTBoolean: HTBoolean
    ) : Action()

    /**
     * Tag 38. A map from HTString keys to HTJson values; the parser builds a new HTMap.Parser from
     * those two parsers on each call.
     */
    data class SetMetadata(
        val externalCallId: ExternalCallId,
        val hTMapHTStringHTJson: HTMap<HTString, HTJson>
    ) : Action()

    /**
     * Tag 39. The id is followed by the HTString value.
     */
    data class SetName(
        val externalCallId: ExternalCallId,
        val hTString: HTString
    ) : Action()

    /**
     * Tag 40. Encoded as the tag followed by this one internal call id.
     */
    data class SubscribeToBatteryIntentsCompleted(val androidShellSubscribeToBatteryIntentsInternalCallId: AndroidShellSubscribeToBatteryIntentsInternalCallId):
        Action()

    /**
     * This one keeps both ids, and equality compares the pair.
     */
    data class SubscribeToLocation(val externalCallId: ExternalCallId, val callbackId: CallbackId): Action()

    /**
     * Tag 49. Encoded as the tag and a single internal call id.
     */
    data class SubscribeToLocationValueCompleted(val androidShellSubscribeToLocationValueInternalCallId: AndroidShellSubscribeToLocationValueInternalCallId): Action()

    /**
     * Tag 50. Encoded as the tag and a single internal call id.
     */
    data class SubscribeToLifecycleEventsCompleted(val androidShellSubscribeToLifecycleInternalCallId: AndroidShellSubscribeToLifecycleInternalCallId): Action()

    /**
     * Tag 51. Encoded as the tag and a single internal call id.
     */
    data class RemoveLocateCallbackCompleted(val androidShellRemoveLocateCallbackInternalCallId: AndroidShellRemoveLocateCallbackInternalCallId): Action()

    /**
     * Tag 52. Encoded as the tag and a single internal call id.
     */
    data class RemoveSubscribeToErrorsCallbackCompleted(val androidShellRemoveSubscribeToErrorsCallbackInternalCallId: AndroidShellRemoveSubscribeToErrorsCallbackInternalCallId): Action()

    /**
     * Tag 53. Encoded as the tag and a single internal call id.
     */
    data class RemoveSubscribeToIsAvailableCallbackCompleted(val androidShellRemoveSubscribeToIsAvailableCallbackInternalCallId: AndroidShellRemoveSubscribeToIsAvailableCallbackInternalCallId): Action()


    /**
     * Tag 55. It is declared before the IsTracking removal but numbered after it, which is tag 54.
     */
    data class RemoveSubscribeToLocationCallbackCompleted(val androidShellRemoveSubscribeToLocationCallbackInternalCallId: AndroidShellRemoveSubscribeToLocationCallbackInternalCallId) : Action()

    /**
     * Tag 54. Encoded as the tag and a single internal call id.
     */
    data class RemoveSubscribeToIsTrackingCallbackCompleted(val androidShellRemoveSubscribeToIsTrackingCallbackInternalCallId: AndroidShellRemoveSubscribeToIsTrackingCallbackInternalCallId) : Action()

    /**
     * Tag 59, the highest in the table; Parser throws for any value above it.
     */
    data class UpdateGPSProviderAvailability(val hTBoolean: HTBoolean) : Action()

    /**
     * Tag 58. Encoded as the tag and a single internal call id.
     */
    data class UnsubscribeFromLifecycleEventsCompleted(val androidShellUnsubscribeFromLifecycleInternalCallId: AndroidShellUnsubscribeFromLifecycleInternalCallId) : Action()
    /**
     * Tag 56. Encoded as the tag and a single internal call id.
     */
    data class UnsubscribeFromBatteryIntentsCompleted(val androidShellUnsubscribeFromBatteryIntentsInternalCallId: AndroidShellUnsubscribeFromBatteryIntentsInternalCallId) : Action()
    /**
     * Tag 57. Encoded as the tag and a single internal call id.
     */
    data class UnsubscribeFromGPSProviderAvailabilityCompleted(val androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId: AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId) : Action()

    /**
     * Tag 0, the lowest in the table. The id is followed by an HTString-to-HTJson map, the same
     * field layout as SetMetadata under a different tag.
     */
    data class AddGeotag(
        val externalCallId: ExternalCallId,
        val hTMapHTStringHTJson: HTMap<HTString, HTJson>
    ) : Action()

    /**
     * Tag 1. Same first two fields as AddGeotag, with the DraneTecLocation written last. A reader
     * therefore has to get through the whole map before it reaches the location.
     */
    data class AddGeotagExpectedLocation(
        val externalCallId: ExternalCallId,
        val hTMapHTStringHTJson: HTMap<HTString, HTJson>,
        val draneTecLocation: DraneTecLocation
    ) : Action()

    /**
     * Tag 2. The external id is followed by the callback id.
     */
    data class CancelLocate(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    /**
     * Tag 3. Same id-then-callback layout as CancelLocate.
     */
    data class CancelSubscriptionToErrors(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    /**
     * Tag 4. Same id-then-callback layout.
     */
    data class CancelSubscriptionToIsAvailable(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    /**
     * Tag 5. Same id-then-callback layout.
     */
    data class CancelSubscriptionToIsTracking(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    /**
     * Tag 6. Same id-then-callback layout; the Cancel variants hold tags 2 through 6 in a row.
     */
    data class CancelSubscriptionToLocation(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    /**
     * Tag 43. Encoded as the tag and a single internal call id.
     */
    data class SubscribeToGPSProviderAvailabilityCompleted(
        val androidShellSubscribeToGpsProviderAvailabilityInternalCallId: AndroidShellSubscribeToGpsProviderAvailabilityInternalCallId
    ) : Action()

    /**
     * Tag 41. Same id-then-callback layout as the Cancel variants.
     */
    data class SubscribeToErrors(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    /**
     * Tag 42. Encoded as the tag and a single internal call id.
     */
    data class SubscribeToErrorsValueCompleted(val androidShellSubscribeToErrorsValueInternalCallId: AndroidShellSubscribeToErrorsValueInternalCallId) :
        Action()

    /**
     * Tag 44. Same id-then-callback layout.
     */
    data class SubscribeToIsAvailable(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    /**
     * Tag 45. Encoded as the tag and a single internal call id.
     */
    data class SubscribeToIsAvailableValueCompleted(val androidShellSubscribeToIsAvailableValueInternalCallId: AndroidShellSubscribeToIsAvailableValueInternalCallId) :
        Action()

    /**
     * Tag 46. Same id-then-callback layout.
     */
    data class SubscribeToIsTracking(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ) : Action()

    /**
     * Tag 47. Encoded as the tag and a single internal call id.
     */
    data class SubscribeToIsTrackingValueCompleted(val androidShellSubscribeToIsTrackingValueInternalCallId: AndroidShellSubscribeToIsTrackingValueInternalCallId) :
        Action()


    // Each variant is counted as its HTFlex tag followed by its fields.
    override fun byteCount(): Int {
        // The when is the return value, so it must be exhaustive, and a new variant without a
        // branch here fails to compile. For example, SetName gives HTFlex(39).byteCount() plus the
        // id's count plus the HTString's count, while OnBootCompleted counts only HTFlex(34). Each
        // branch has to add up exactly the parts the print branch with the same tag writes.
        return when (this) {
            is AddGeotag -> HTFlex(0).byteCount() + this.externalCallId.byteCount() + this.hTMapHTStringHTJson.byteCount()
            is AddGeotagExpectedLocation -> HTFlex(1).byteCount() + this.externalCallId.byteCount() + this.hTMapHTStringHTJson.byteCount() + this.draneTecLocation.byteCount()
            is CancelLocate -> HTFlex(2).byteCount() + this.externalCallId.byteCount() + this.callbackId.byteCount()
            is CancelSubscriptionToErrors -> HTFlex(3).byteCount() + this.externalCallId.byteCount() + this.callbackId.byteCount()
            is CancelSubscriptionToIsAvailable -> HTFlex(4).byteCount() + this.externalCallId.byteCount() + this.callbackId.byteCount()
            is CancelSubscriptionToIsTracking -> HTFlex(5).byteCount() + this.externalCallId.byteCount() + this.callbackId.byteCount()
            is CancelSubscriptionToLocation -> HTFlex(6).byteCount() + this.externalCallId.byteCount() + this.callbackId.byteCount()
            is CheckSelfPermissionCompleted -> HTFlex(7).byteCount() + this.checkSelfPermissionInternalCallId.byteCount() + this.hTInt.byteCount()
            is CheckGPSProviderAvailabilityCompleted -> HTFlex(8).byteCount() + this.checkGpsProviderAvailabilityInternalCallId.byteCount() + this.hTResultHTBooleanAndroidError.byteCount()
            is CreateNotificationChannelCompleted -> HTFlex(9).byteCount() + this.androidShellCreateNotificationChannelInternalCallId.byteCount() + this.hTResultHTUnitAndroidError.byteCount()
            is ForegroundService -> HTFlex(10).byteCount() + this.foregroundServiceAction.byteCount()
            is GetAppDataCompleted -> HTFlex(11).byteCount() + this.androidShellGetAppDataInternalCallId.byteCount() + this.hTResultAndroidAppDataAndroidError.byteCount()
            is GetApplicationExitInfoCompleted -> HTFlex(12).byteCount() + this.getApplicationExitInfoInternalCallId.byteCount() + this.hTOptionalApplicationExitInfo.byteCount()
            is GetBatteryStatusCompleted -> HTFlex(13).byteCount() + this.androidShellGetBatteryStatusInternalCallId.byteCount() + this.hTResultHTOptionalBatteryStatusAndroidError.byteCount()
            is GetDeviceID -> HTFlex(14).byteCount() + this.externalCallId.byteCount()
            is GetIsAvailable -> HTFlex(15).byteCount() + this.externalCallId.byteCount()
            is GetIsTracking -> HTFlex(16).byteCount() + this.externalCallId.byteCount()
            is GetLocation -> HTFlex(17).byteCount() + this.externalCallId.byteCount()
            is GetErrors -> HTFlex(18).byteCount() + this.externalCallId.byteCount()
            is GetManifestMetadataValueBooleanCompleted -> HTFlex(19).byteCount() + this.androidShellGetManifestMetadataValueBooleanInternalCallId.byteCount() + this.hTResultGetManifestMetadataValueResponseHTBooleanAndroidError.byteCount()
            is GetManifestMetadataValueFloatCompleted -> HTFlex(20).byteCount() + this.androidShellGetManifestMetadataValueFloatInternalCallId.byteCount() + this.hTResultGetManifestMetadataValueResponseHTFloatAndroidError.byteCount()
            is GetManifestMetadataValueIntCompleted -> HTFlex(21).byteCount() + this.androidShellGetManifestMetadataValueIntInternalCallId.byteCount() + this.hTResultGetManifestMetadataValueResponseHTIntAndroidError.byteCount()
            is GetManifestMetadataValueStringCompleted -> HTFlex(22).byteCount() + this.androidShellGetManifestMetadataValueStringInternalCallId.byteCount() + this.hTResultGetManifestMetadataValueResponseHTStringAndroidError.byteCount()
            is GetMetadata -> HTFlex(23).byteCount() + this.externalCallId.byteCount()
            is GetName -> HTFlex(24).byteCount() + this.externalCallId.byteCount()
            is GetPowerManagerStatusCompleted -> HTFlex(25).byteCount() + this.androidShellGetPowerManagerStatusInternalCallId.byteCount() + this.hTResultAndroidPowerManagerStatusAndroidError.byteCount()
            is GetPushTokenCompleted -> HTFlex(26).byteCount() + this.androidShellGetPushTokenInternalCallId.byteCount() + this.pluginResponseHTOptionalHTString.byteCount()
            is GetSystemFeaturesCompleted -> HTFlex(27).byteCount() + this.androidShellGetSystemFeaturesInternalCallId.byteCount() + this.hTResultHTListFeatureInfoAndroidError.byteCount()
            is InitFinished -> HTFlex(28).byteCount() + this.hTResultHTUnitAndroidError.byteCount()
            is Locate -> HTFlex(29).byteCount() + this.externalCallId.byteCount() + this.callbackId.byteCount()
            is LocateValueCompleted -> HTFlex(30).byteCount() + this.androidShellLocateValueInternalCallId.byteCount()
            is LocationProviderClient -> HTFlex(31).byteCount() + this.locationProviderClientAction.byteCount()
            is OnLifecycleEvent -> HTFlex(32).byteCount() + this.lifecycleEvent.byteCount()
            is OnBatteryIntentReceived -> HTFlex(33).byteCount() + this.batteryIntent.byteCount()
            is OnBootCompleted -> HTFlex(34).byteCount()
            is PluginRegistered -> HTFlex(35).byteCount() + this.hTPluginInfo.byteCount()
            is SetIsAvailable -> HTFlex(36).byteCount() + this.externalCallId.byteCount() + this.hTBoolean.byteCount()
            is SetIsTracking -> HTFlex(37).byteCount() + this.externalCallId.byteCount() + this.hTBoolean.byteCount()
            is SetMetadata -> HTFlex(38).byteCount() + this.externalCallId.byteCount() + this.hTMapHTStringHTJson.byteCount()
            is SetName -> HTFlex(39).byteCount() + this.externalCallId.byteCount() + this.hTString.byteCount()
            is SubscribeToBatteryIntentsCompleted -> HTFlex(40).byteCount() + this.androidShellSubscribeToBatteryIntentsInternalCallId.byteCount()
            is SubscribeToErrors -> HTFlex(41).byteCount() + this.externalCallId.byteCount() + this.callbackId.byteCount()
            is SubscribeToErrorsValueCompleted -> HTFlex(42).byteCount() + this.androidShellSubscribeToErrorsValueInternalCallId.byteCount()
            is SubscribeToGPSProviderAvailabilityCompleted -> HTFlex(43).byteCount() + this.androidShellSubscribeToGpsProviderAvailabilityInternalCallId.byteCount()
            is SubscribeToIsAvailable -> HTFlex(44).byteCount() + this.externalCallId.byteCount() + this.callbackId.byteCount()
            is SubscribeToIsAvailableValueCompleted -> HTFlex(45).byteCount() + this.androidShellSubscribeToIsAvailableValueInternalCallId.byteCount()
            is SubscribeToIsTracking -> HTFlex(46).byteCount() + this.externalCallId.byteCount() + this.callbackId.byteCount()
            is SubscribeToIsTrackingValueCompleted -> HTFlex(47).byteCount() + this.androidShellSubscribeToIsTrackingValueInternalCallId.byteCount()
            is SubscribeToLocation -> HTFlex(48).byteCount() + this.externalCallId.byteCount() + this.callbackId.byteCount()
            is SubscribeToLocationValueCompleted -> HTFlex(49).byteCount() + this.androidShellSubscribeToLocationValueInternalCallId.byteCount()
            is SubscribeToLifecycleEventsCompleted -> HTFlex(50).byteCount() + this.androidShellSubscribeToLifecycleInternalCallId.byteCount()
            is RemoveLocateCallbackCompleted -> HTFlex(51).byteCount() + this.androidShellRemoveLocateCallbackInternalCallId.byteCount()
            is RemoveSubscribeToErrorsCallbackCompleted -> HTFlex(52).byteCount() + this.androidShellRemoveSubscribeToErrorsCallbackInternalCallId.byteCount()
            is RemoveSubscribeToIsAvailableCallbackCompleted -> HTFlex(53).byteCount() + this.androidShellRemoveSubscribeToIsAvailableCallbackInternalCallId.byteCount()
            is RemoveSubscribeToIsTrackingCallbackCompleted -> HTFlex(54).byteCount() + this.androidShellRemoveSubscribeToIsTrackingCallbackInternalCallId.byteCount()
            is RemoveSubscribeToLocationCallbackCompleted -> HTFlex(55).byteCount() + this.androidShellRemoveSubscribeToLocationCallbackInternalCallId.byteCount()
            is UnsubscribeFromBatteryIntentsCompleted -> HTFlex(56).byteCount() + this.androidShellUnsubscribeFromBatteryIntentsInternalCallId.byteCount()
            is UnsubscribeFromGPSProviderAvailabilityCompleted -> HTFlex(57).byteCount() + this.androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId.byteCount()
            is UnsubscribeFromLifecycleEventsCompleted -> HTFlex(58).byteCount() + this.androidShellUnsubscribeFromLifecycleInternalCallId.byteCount()
            is UpdateGPSProviderAvailability -> HTFlex(59).byteCount() + this.hTBoolean.byteCount()
        }
    }

    // Writes the variant tag first, followed by the variant's fields in declaration order.
    override fun print(buffer: ByteBuffer) {
        // Each branch uses buffer.run, so this inside the block is the ByteBuffer and every nested
        // print receives that same buffer. No offsets are passed, so the layout comes only from
        // the order of the calls.
        when (this) {
            is AddGeotag -> buffer.run {
                // Inside run, this means the buffer, not the Action. The variant's fields are
                // still reached by bare name through the smart-cast outer receiver.
                HTFlex(0).print(this)
                externalCallId.print(this)
                // The map goes last here, but in AddGeotagExpectedLocation it is followed by the
                // location, so its encoding has to show the parser where it ends.
                hTMapHTStringHTJson.print(this)
            }
            is AddGeotagExpectedLocation -> buffer.run {
                HTFlex(1).print(this)
                externalCallId.print(this)
                hTMapHTStringHTJson.print(this)
                // Written after the map, matching the third constructor argument that Parser reads
                // for tag 1.
                draneTecLocation.print(this)
            }
            is CancelLocate -> buffer.run {
                HTFlex(2).print(this)
                externalCallId.print(this)
                // The callback id always follows the external id in the Cancel, Locate and
                // Subscribe branches; swapping them here alone would make parse read each id as
                // the other.
                callbackId.print(this)
            }
            is CancelSubscriptionToErrors -> buffer.run {
                HTFlex(3).print(this)
                externalCallId.print(this)
                callbackId.print(this)
            }
            is CancelSubscriptionToIsAvailable -> buffer.run {
                HTFlex(4).print(this)
                externalCallId.print(this)
                callbackId.print(this)
            }
            is CancelSubscriptionToIsTracking -> buffer.run {
                HTFlex(5).print(this)
                externalCallId.print(this)
                callbackId.print(this)
            }
            is CancelSubscriptionToLocation -> buffer.run {
                HTFlex(6).print(this)
                externalCallId.print(this)
                callbackId.print(this)
            }
            is CheckSelfPermissionCompleted -> buffer.run {
                HTFlex(7).print(this)
                checkSelfPermissionInternalCallId.print(this)
                // The HTInt comes after the call id, mirroring the argument order in the tag 7
                // parse branch.
                hTInt.print(this)
            }
            is CheckGPSProviderAvailabilityCompleted -> buffer.run {
                HTFlex(8).print(this)
                checkGpsProviderAvailabilityInternalCallId.print(this)
                // The whole HTResult is delegated to its own print, with nothing added here to
                // mark success or failure.
                hTResultHTBooleanAndroidError.print(this)
            }
            is CreateNotificationChannelCompleted -> buffer.run {
                HTFlex(9).print(this)
                androidShellCreateNotificationChannelInternalCallId.print(this)
                hTResultHTUnitAndroidError.print(this)
            }
            is ForegroundService -> buffer.run {
                HTFlex(10).print(this)
                // The nested action is written right after tag 10 with no length prefix added
                // here.
                foregroundServiceAction.print(this)
            }
            is GetAppDataCompleted -> buffer.run {
                HTFlex(11).print(this)
                androidShellGetAppDataInternalCallId.print(this)
                hTResultAndroidAppDataAndroidError.print(this)
            }
            is GetApplicationExitInfoCompleted -> buffer.run {
                HTFlex(12).print(this)
                getApplicationExitInfoInternalCallId.print(this)
                // The optional is delegated to its own print after the call id, mirroring the
                // HTOptional.Parser used for tag 12.
                hTOptionalApplicationExitInfo.print(this)
            }
            is GetBatteryStatusCompleted -> buffer.run {
                HTFlex(13).print(this)
                androidShellGetBatteryStatusInternalCallId.print(this)
                // The nested optional-in-result is written by a single print call; the parser
                // rebuilds it with two nested parsers.
                hTResultHTOptionalBatteryStatusAndroidError.print(this)
            }
            is GetDeviceID -> buffer.run {
                HTFlex(14).print(this)
                // Tags 14 to 18 write just the tag and one ExternalCallId each.
                externalCallId.print(this)
            }
            is GetIsAvailable -> buffer.run {
                HTFlex(15).print(this)
                externalCallId.print(this)
            }
            is GetIsTracking -> buffer.run {
                HTFlex(16).print(this)
                externalCallId.print(this)
            }
            is GetLocation -> buffer.run {
                HTFlex(17).print(this)
                externalCallId.print(this)
            }
            is GetErrors -> buffer.run {
                HTFlex(18).print(this)
                externalCallId.print(this)
            }
            is GetManifestMetadataValueBooleanCompleted -> buffer.run {
                HTFlex(19).print(this)
                androidShellGetManifestMetadataValueBooleanInternalCallId.print(this)
                // The manifest response result is written whole; the tag 19 parser must supply
                // GetManifestMetadataValueResponse.Parser(HTBoolean.Parser) to read it back.
                hTResultGetManifestMetadataValueResponseHTBooleanAndroidError.print(this)
            }
            is GetManifestMetadataValueFloatCompleted -> buffer.run {
                HTFlex(20).print(this)
                androidShellGetManifestMetadataValueFloatInternalCallId.print(this)
                hTResultGetManifestMetadataValueResponseHTFloatAndroidError.print(this)
            }
            is GetManifestMetadataValueIntCompleted -> buffer.run {
                HTFlex(21).print(this)
                androidShellGetManifestMetadataValueIntInternalCallId.print(this)
                hTResultGetManifestMetadataValueResponseHTIntAndroidError.print(this)
            }
            is GetManifestMetadataValueStringCompleted -> buffer.run {
                HTFlex(22).print(this)
                androidShellGetManifestMetadataValueStringInternalCallId.print(this)
                hTResultGetManifestMetadataValueResponseHTStringAndroidError.print(this)
            }
            is GetMetadata -> buffer.run {
                HTFlex(23).print(this)
                externalCallId.print(this)
            }
            is GetName -> buffer.run {
                HTFlex(24).print(this)
                externalCallId.print(this)
            }
            is GetPowerManagerStatusCompleted -> buffer.run {
                HTFlex(25).print(this)
                androidShellGetPowerManagerStatusInternalCallId.print(this)
                hTResultAndroidPowerManagerStatusAndroidError.print(this)
            }
            is GetPushTokenCompleted -> buffer.run {
                HTFlex(26).print(this)
                androidShellGetPushTokenInternalCallId.print(this)
                // The PluginResponse is written by its own print, not through HTResult, in line
                // with the different parser used for tag 26.
                pluginResponseHTOptionalHTString.print(this)
            }
            is GetSystemFeaturesCompleted -> buffer.run {
                HTFlex(27).print(this)
                androidShellGetSystemFeaturesInternalCallId.print(this)
                // The feature list is written inside the result by the HTResult's print.
                hTResultHTListFeatureInfoAndroidError.print(this)
            }
            is InitFinished -> buffer.run {
                HTFlex(28).print(this)
                // No call id is written for InitFinished; the result follows the tag directly.
                hTResultHTUnitAndroidError.print(this)
            }
            is Locate -> buffer.run {
                HTFlex(29).print(this)
                externalCallId.print(this)
                callbackId.print(this)
            }
            is LocateValueCompleted -> buffer.run {
                HTFlex(30).print(this)
                androidShellLocateValueInternalCallId.print(this)
            }
            is LocationProviderClient -> buffer.run {
                HTFlex(31).print(this)
                // As with tag 10, the nested action follows the tag with no length written here.
                locationProviderClientAction.print(this)
            }
            is OnLifecycleEvent -> buffer.run {
                HTFlex(32).print(this)
                // The lifecycle event is written right after tag 32.
                lifecycleEvent.print(this)
            }
            is OnBatteryIntentReceived -> buffer.run {
                HTFlex(33).print(this)
                // The battery intent is written right after tag 33.
                batteryIntent.print(this)
            }
            is OnBootCompleted -> buffer.run {
                // Only the tag is written, because the parser needs nothing more to return the
                // object.
                HTFlex(34).print(this)
            }
            is PluginRegistered -> buffer.run {
                HTFlex(35).print(this)
                // The plugin info is the only field after tag 35.
                hTPluginInfo.print(this)
            }
            is SetIsAvailable -> buffer.run {
                HTFlex(36).print(this)
                externalCallId.print(this)
                // The boolean follows the id, as in the tag 36 parse branch.
                hTBoolean.print(this)
            }
            is SetIsTracking -> buffer.run {
                HTFlex(37).print(this)
                externalCallId.print(this)
                hTBoolean.print(this)
            }
            is SetMetadata -> buffer.run {
                HTFlex(38).print(this)
                externalCallId.print(this)
                // The map is written after the id for tag 38, the same order as for tag 0.
                hTMapHTStringHTJson.print(this)
            }
            is SetName -> buffer.run {
                HTFlex(39).print(this)
                externalCallId.print(this)
                // The string follows the id for tag 39.
                hTString.print(this)
            }
            is SubscribeToBatteryIntentsCompleted -> buffer.run {
                HTFlex(40).print(this)
                // Single-id completions from tag 40 on write just the tag and the internal call
                // id.
                androidShellSubscribeToBatteryIntentsInternalCallId.print(this)
            }
            is SubscribeToErrors -> buffer.run {
                HTFlex(41).print(this)
                externalCallId.print(this)
                callbackId.print(this)
            }
            is SubscribeToErrorsValueCompleted -> buffer.run {
                HTFlex(42).print(this)
                androidShellSubscribeToErrorsValueInternalCallId.print(this)
            }
            is SubscribeToGPSProviderAvailabilityCompleted -> buffer.run {
                HTFlex(43).print(this)
                androidShellSubscribeToGpsProviderAvailabilityInternalCallId.print(this)
            }
            is SubscribeToIsAvailable -> buffer.run {
                HTFlex(44).print(this)
                externalCallId.print(this)
                callbackId.print(this)
            }
            is SubscribeToIsAvailableValueCompleted -> buffer.run {
                HTFlex(45).print(this)
                androidShellSubscribeToIsAvailableValueInternalCallId.print(this)
            }
            is SubscribeToIsTracking -> buffer.run {
                HTFlex(46).print(this)
                externalCallId.print(this)
                callbackId.print(this)
            }
            is SubscribeToIsTrackingValueCompleted -> buffer.run {
                HTFlex(47).print(this)
                androidShellSubscribeToIsTrackingValueInternalCallId.print(this)
            }
            is SubscribeToLocation -> buffer.run {
                HTFlex(48).print(this)
                externalCallId.print(this)
                callbackId.print(this)
            }
            is SubscribeToLocationValueCompleted -> buffer.run {
                HTFlex(49).print(this)
                androidShellSubscribeToLocationValueInternalCallId.print(this)
            }
            is SubscribeToLifecycleEventsCompleted -> buffer.run {
                HTFlex(50).print(this)
                androidShellSubscribeToLifecycleInternalCallId.print(this)
            }
            is RemoveLocateCallbackCompleted -> buffer.run {
                HTFlex(51).print(this)
                androidShellRemoveLocateCallbackInternalCallId.print(this)
            }
            is RemoveSubscribeToErrorsCallbackCompleted -> buffer.run {
                HTFlex(52).print(this)
                androidShellRemoveSubscribeToErrorsCallbackInternalCallId.print(this)
            }
            is RemoveSubscribeToIsAvailableCallbackCompleted -> buffer.run {
                HTFlex(53).print(this)
                androidShellRemoveSubscribeToIsAvailableCallbackInternalCallId.print(this)
            }
            is RemoveSubscribeToIsTrackingCallbackCompleted -> buffer.run {
                HTFlex(54).print(this)
                androidShellRemoveSubscribeToIsTrackingCallbackInternalCallId.print(this)
            }
            is RemoveSubscribeToLocationCallbackCompleted -> buffer.run {
                HTFlex(55).print(this)
                androidShellRemoveSubscribeToLocationCallbackInternalCallId.print(this)
            }
            is UnsubscribeFromBatteryIntentsCompleted -> buffer.run {
                HTFlex(56).print(this)
                androidShellUnsubscribeFromBatteryIntentsInternalCallId.print(this)
            }
            is UnsubscribeFromGPSProviderAvailabilityCompleted -> buffer.run {
                HTFlex(57).print(this)
                androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId.print(this)
            }
            is UnsubscribeFromLifecycleEventsCompleted -> buffer.run {
                HTFlex(58).print(this)
                androidShellUnsubscribeFromLifecycleInternalCallId.print(this)
            }
            is UpdateGPSProviderAvailability -> buffer.run {
                HTFlex(59).print(this)
                // The boolean is the only field after tag 59.
                hTBoolean.print(this)
            }
        }
    }

    // Reads the tag first, then the fields of the action that the tag selects.
    object Parser : com.dranetec.sdk.android.types.Parser<Action> {
        /**
         * HTFlex.Parser reads from the same buffer first, and each field parser then reads from it
         * in turn, so the buffer must start at an encoded Action. Kotlin evaluates constructor
         * arguments left to right, which keeps the reads in the order print wrote the fields.
         */
        override fun parse(buffer: ByteBuffer): Action {
            // The tag is compared as a plain integer against the branches below. For example, 36
            // selects SetIsAvailable, which then reads an ExternalCallId and an HTBoolean.
            return when (HTFlex.Parser.parse(buffer).value) {
                // The id is parsed before the map because it is the first argument; reordering the
                // arguments would change the read order.
                0 -> AddGeotag(
                    ExternalCallId.Parser.parse(buffer),
                    HTMap.Parser(HTString.Parser, HTJson.Parser)
                        .parse(buffer)
                )
                // The location is parsed last, after the map has been read in full.
                1 -> AddGeotagExpectedLocation(
                    ExternalCallId.Parser.parse(buffer),
                    HTMap.Parser(HTString.Parser, HTJson.Parser)
                        .parse(buffer),
                    DraneTecLocation.Parser.parse(buffer)
                )
                // Tags 2 to 6 each read an ExternalCallId and then a CallbackId.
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
                // Each completion uses its own call id type's Parser, so the id type for a tag
                // must match the one the print branch with that tag wrote.
                7 -> CheckSelfPermissionCompleted(
                    CheckSelfPermissionInternalCallId.Parser.parse(buffer),
                    HTInt.Parser.parse(buffer)
                )
                // A new HTResult.Parser is built on each call from its success and failure
                // parsers.
                8 -> CheckGPSProviderAvailabilityCompleted(
                    CheckGpsProviderAvailabilityInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTBoolean.Parser, AndroidError.Parser)
                        .parse(buffer)
                )
                // HTUnit.Parser reads the success side of this result.
                9 -> CreateNotificationChannelCompleted(
                    AndroidShellCreateNotificationChannelInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTUnit.Parser, AndroidError.Parser)
                        .parse(buffer)
                )
                // Decoding of the nested action is handed entirely to
                // ForegroundServiceAction.Parser.
                10 -> ForegroundService(
                    ForegroundServiceAction.Parser.parse(buffer)
                )
                11 -> GetAppDataCompleted(
                    AndroidShellGetAppDataInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(AndroidAppData.Parser, AndroidError.Parser)
                        .parse(buffer)
                )
                // HTOptional.Parser wraps ApplicationExitInfo.Parser, with no AndroidError
                // involved.
                12 -> GetApplicationExitInfoCompleted(
                    GetApplicationExitInfoInternalCallId.Parser.parse(buffer),
                    HTOptional.Parser(ApplicationExitInfo.Parser)
                        .parse(buffer)
                )
                // The success parser is itself a composed HTOptional.Parser(BatteryStatus.Parser).
                13 -> GetBatteryStatusCompleted(
                    AndroidShellGetBatteryStatusInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(
                        HTOptional.Parser(BatteryStatus.Parser),
                        AndroidError.Parser
                    )
                        .parse(buffer)
                )
                // Tags 14 to 18 each read only one ExternalCallId.
                14 -> GetDeviceID(ExternalCallId.Parser.parse(buffer))
                15 -> GetIsAvailable(ExternalCallId.Parser.parse(buffer))
                16 -> GetIsTracking(ExternalCallId.Parser.parse(buffer))
                17 -> GetLocation(ExternalCallId.Parser.parse(buffer))
                18 -> GetErrors(ExternalCallId.Parser.parse(buffer))
                // The three layers are built from the inside out: HTBoolean.Parser, then the
                // response parser, then the result parser.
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
                // Tag 20 is Float, not Int, so swapping the value parsers of tags 20 and 21 would
                // misread both variants.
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
                // HTInt.Parser is the innermost value parser for tag 21.
                21 -> GetManifestMetadataValueIntCompleted(
                    AndroidShellGetManifestMetadataValueIntInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(
                        GetManifestMetadataValueResponse.Parser(HTInt.Parser),
                        AndroidError.Parser
                    )
                        .parse(buffer)
                )
                // HTString.Parser is the innermost value parser for tag 22.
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
                // Tags 23 and 24 read one ExternalCallId each.
                23 -> GetMetadata(ExternalCallId.Parser.parse(buffer))
                24 -> GetName(ExternalCallId.Parser.parse(buffer))
                // AndroidPowerManagerStatus.Parser reads the success side of this result.
                25 -> GetPowerManagerStatusCompleted(
                    AndroidShellGetPowerManagerStatusInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(
                        AndroidPowerManagerStatus.Parser,
                        AndroidError.Parser
                    )
                        .parse(buffer)
                )
                // PluginResponse.Parser wraps the optional string parser, rather than
                // HTResult.Parser.
                26 -> GetPushTokenCompleted(
                    AndroidShellGetPushTokenInternalCallId.Parser.parse(buffer),
                    PluginResponse.Parser(
                        HTOptional.Parser(HTString.Parser),
                    )
                        .parse(buffer)
                )
                // The list parser is built around FeatureInfo.Parser and used as the success side.
                27 -> GetSystemFeaturesCompleted(
                    AndroidShellGetSystemFeaturesInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTList.Parser(FeatureInfo.Parser), AndroidError.Parser)
                        .parse(buffer)
                )
                // No call id is read for tag 28; the result comes right after the tag.
                28 -> InitFinished(
                    HTResult.Parser(HTUnit.Parser, AndroidError.Parser).parse(buffer)
                )
                // The external id is read first and the callback id second, as print writes them
                // for tag 29.
                29 -> Locate(
                    ExternalCallId.Parser.parse(buffer),
                    CallbackId.Parser.parse(buffer)
                )
                // Only the internal call id follows tag 30.
                30 -> LocateValueCompleted(
                    AndroidShellLocateValueInternalCallId.Parser.parse(buffer)
                )
                // Decoding is handed to LocationProviderClientAction.Parser.
                31 -> LocationProviderClient(
                    LocationProviderClientAction.Parser.parse(buffer)
                )
                // LifecycleEvent.Parser reads the field after tag 32.
                32 -> OnLifecycleEvent(
                    LifecycleEvent.Parser.parse(buffer)
                )
                // BatteryIntent.Parser reads the field after tag 33.
                33 -> OnBatteryIntentReceived(
                    BatteryIntent.Parser.parse(buffer)
                )
                // Returns the shared object instead of constructing one, and reads nothing after
                // tag 34.
                34 -> OnBootCompleted
                // HTPluginInfo.Parser reads the only field after tag 35.
                35 -> PluginRegistered(
                    HTPluginInfo.Parser.parse(buffer)
                )
                // The id is read before the boolean, the same order as tag 37.
                36 -> SetIsAvailable(
                    ExternalCallId.Parser.parse(buffer),
                    HTBoolean.Parser.parse(buffer)
                )
                37 -> SetIsTracking(
                    ExternalCallId.Parser.parse(buffer),
                    HTBoolean.Parser.parse(buffer)
                )
                // Same map parser as tag 0, built from HTString.Parser and HTJson.Parser.
                38 -> SetMetadata(
                    ExternalCallId.Parser.parse(buffer),
                    HTMap.Parser(
                        HTString.Parser,
                        HTJson.Parser
                    ).parse(buffer)
                )
                // The HTString follows the id for tag 39.
                39 -> SetName(
                    ExternalCallId.Parser.parse(buffer),
                    HTString.Parser.parse(buffer),
                )
                // Each tag from 40 on, except the id-and-callback Subscribe tags and 59, reads one
                // internal call id.
                40 -> SubscribeToBatteryIntentsCompleted(
                    AndroidShellSubscribeToBatteryIntentsInternalCallId.Parser.parse(buffer),
                )
                // The Subscribe variants at 41, 44, 46 and 48 read an external id and then a
                // callback id.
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
                // Tag 48 builds SubscribeToLocation from the external id and then the callback id.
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
                // Tags 51 to 55 are the callback-removal completions, each reading one internal
                // call id.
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
                // Tags 56 to 58 are the unsubscribe completions, each reading one internal call
                // id.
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
                // Tag 59 is the last one listed. Any other value, whether negative or past 59,
                // falls to the else branch and throws UnsupportedOperationException after only the
                // tag has been read.
                59 -> UpdateGPSProviderAvailability(
                    HTBoolean.Parser.parse(buffer)
                )
                else -> throw UnsupportedOperationException("Unknown tag for Action")
            }
        }
    }
}
