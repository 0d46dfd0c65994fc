/*
 * Defines Effect as a sealed set of 55 data-class variants that can be measured, written to a
 * ByteBuffer and read back. Every variant is encoded as an HTFlex tag, 0 through 54, followed by
 * its fields in constructor order. byteCount sums those parts, print writes them, and Parser reads
 * the tag and then the fields of the variant that tag selects. The tag numbers are written by hand
 * in those three places and must match, because nothing else ties a variant to its number, and
 * declaration order plays no part. Apart from Crash and the two wrappers around nested effects,
 * each variant carries an ExternalCallId, an internal call id, or a CallbackId together with an
 * internal call id.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * The suppression covers the whole sealed class, nested Parser included, whose tag match compares
 * against unsigned literals such as 0u and 54u.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
sealed class Effect : HTPrintable {
    /**
     * Tag 0. Its result type, either a DraneTecLocation or a DraneTecLocationError, is the same
     * one GetLocationCompleted (18) and SubscribeToLocationValue (50) carry, so those three
     * branches build an identical HTResult parser.
     */
    data class AddGeotagCompleted(
        val externalCallId: ExternalCallId,
        val hTResultDraneTecLocationDraneTecLocationError: HTResult<
            DraneTecLocation,
            DraneTecLocationError
        >
    ) : Effect()

    /**
     * Tag 1. The success type is fixed by the HTResult generic arguments, so a result built around
     * a plain DraneTecLocation does not fit here and belongs in AddGeotagCompleted instead.
     */
    data class AddGeotagExpectedLocationCompleted(val externalCallId: ExternalCallId,
                                                  val hTResultDraneTecLocationWithDeviationDraneTecLocationError:
                                                  HTResult<DraneTecLocationWithDeviation,
                                                          DraneTecLocationError>): Effect()

    /**
     * Tag 2, and the first of the completions whose only field is the ExternalCallId (also tags 3
     * to 6, 29, 36 to 39, 41, 44, 46 and 49). Their encodings differ only in the tag, so a wrong
     * number in one of the three tables yields a valid but different effect rather than a parse
     * error. The trailing comma after the parameter adds no field.
     */
    data class CancelLocateCompleted(val externalCallId: ExternalCallId,
    ): Effect()

    /**
     * Tag 3, laid out exactly like tag 2. Two of these variants holding the same call id still
     * compare unequal as data classes, because they are different classes even though their fields
     * match.
     */
    data class CancelSubscriptionToErrorsCompleted(val externalCallId: ExternalCallId,
    ): Effect()

    /**
     * Tag 4, with the same single-field layout as tag 2.
     */
    data class CancelSubscriptionToIsAvailableCompleted(val externalCallId: ExternalCallId,
    ): Effect()

    /**
     * Tag 5, with the same single-field layout as tag 2.
     */
    data class CancelSubscriptionToIsTrackingCompleted(val externalCallId: ExternalCallId,
    ): Effect()

    /**
     * Tag 6, the last of the consecutive cancellation completions. Tag 7 follows with a different
     * kind of field.
     */
    data class CancelSubscriptionToLocationCompleted(val externalCallId: ExternalCallId,
    ): Effect()

    /**
     * Tag 7. Its only field is an HTString, with no call id of any kind, so its encoding holds
     * nothing that pairs it with a request. The trailing comma adds no field.
     */
    data class Crash(val hTString: HTString,): Effect()


    /**
     * Tag 8. The internal call id is encoded before the NotificationChannelInfo in byteCount,
     * print and Parser alike, matching the constructor order.
     */
    data class CreateNotificationChannel(val androidShellCreateNotificationChannelInternalCallId: AndroidShellCreateNotificationChannelInternalCallId, val notificationChannelInfo: NotificationChannelInfo) : Effect()

    /**
     * Tag 9, one of the requests whose only field is an internal call id (also tags 11 to 13, 25,
     * 27, 40, 43, 48 and 51 to 53). Its id type has no AndroidShell prefix, so its parser branch
     * uses CheckGpsProviderAvailabilityInternalCallId.Parser.
     */
    data class CheckGPSProviderAvailability(val checkGpsProviderAvailabilityInternalCallId: CheckGpsProviderAvailabilityInternalCallId) : Effect()

    /**
     * Tag 10: an internal call id, then an HTString, in that order on the wire. Like tag 9, its id
     * type has no AndroidShell prefix.
     */
    data class CheckSelfPermission(val checkSelfPermissionInternalCallId: CheckSelfPermissionInternalCallId, val hTString: HTString) : Effect()

    /**
     * Tag 11. It holds one internal call id and nothing else.
     */
    data class GetAppData(val androidShellGetAppDataInternalCallId: AndroidShellGetAppDataInternalCallId) : Effect()

    /**
     * Tag 12. Like tags 9 and 10, its id type lacks the AndroidShell prefix, and the parser branch
     * uses that type's own Parser.
     */
    data class GetApplicationExitInfo(val getApplicationExitInfoInternalCallId: GetApplicationExitInfoInternalCallId) : Effect()

    /**
     * Tag 13. It holds one internal call id and nothing else.
     */
    data class GetBatteryStatus(val androidShellGetBatteryStatusInternalCallId: AndroidShellGetBatteryStatusInternalCallId) : Effect()

    /**
     * Tag 14: the call id, then a DeviceIdString. That second field is read with
     * DeviceIdString.Parser, not the HTString parser other string fields use.
     */
    data class GetDeviceIDCompleted(val externalCallId: ExternalCallId, val deviceIdString: DeviceIdString) : Effect()

    /**
     * Tag 15. The set is read with HTSet.Parser(DraneTecError.Parser). The same element parser
     * serves SubscribeToErrorsValue (42) and the error side of LocateValue (30).
     */
    data class GetErrorsCompleted(val externalCallId: ExternalCallId, val hTSetDraneTecError: HTSet<DraneTecError>) : Effect()

    /**
     * Tag 16. It has the same two field types as GetIsTrackingCompleted below, so the tag alone
     * tells an availability answer from a tracking answer.
     */
    data class GetIsAvailableCompleted(
        val externalCallId: ExternalCallId,
        val hTBoolean: HTBoolean
    ): Effect()
    /**
     * Tag 17. Swapping 16 and 17 in print or in Parser alone would still read cleanly, but a
     * tracking answer would come back as an availability answer.
     */
    data class GetIsTrackingCompleted(
        val externalCallId: ExternalCallId,
        val hTBoolean: HTBoolean
    ): Effect()
    /**
     * A failed lookup arrives as a DraneTecLocationError inside the HTResult rather than as an
     * exception.
     */
    data class GetLocationCompleted(
        val externalCallId: ExternalCallId,
        val hTResultDraneTecLocationDraneTecLocationError: HTResult<DraneTecLocation, DraneTecLocationError>
    ): Effect()
    /**
     * Tag 19, the first of four manifest lookups (19 to 22) that share one layout: an internal
     * call id, then an HTString. Only the tag and the id type set the Boolean, Float, Int and
     * String requests apart.
     */
    data class GetManifestMetadataValueBoolean(
        val androidShellGetManifestMetadataValueBooleanInternalCallId: AndroidShellGetManifestMetadataValueBooleanInternalCallId,
        val hTString: HTString
    ): Effect()
    /**
     * Tag 20, with the same layout as tag 19.
     */
    data class GetManifestMetadataValueFloat(
        val androidShellGetManifestMetadataValueFloatInternalCallId: AndroidShellGetManifestMetadataValueFloatInternalCallId,
        val hTString: HTString
    ): Effect()
    /**
     * Tag 21, with the same layout as tag 19.
     */
    data class GetManifestMetadataValueInt(
        val androidShellGetManifestMetadataValueIntInternalCallId: AndroidShellGetManifestMetadataValueIntInternalCallId,
        val hTString: HTString
    ): Effect()
    /**
     * Tag 29, although it is declared between tags 21 and 24. Numbers come from the explicit
     * HTFlex values, not from where a variant sits in this list, so reordering declarations
     * changes no encoding.
     */
    data class LocateCompleted(
      val externalCallId: ExternalCallId
    ) : Effect()

    /**
     * Tag 24: the call id, then the HTString.
     */
    data class GetNameCompleted(
      val externalCallId: ExternalCallId,
      val hTString: HTString
    ) : Effect()

    /**
     * Tag 23. The map is parsed with HTMap.Parser(HTString.Parser, HTJson.Parser): key parser
     * first, value parser second, matching the HTMap<HTString, HTJson> argument order.
     */
    data class GetMetadataCompleted(
      val externalCallId: ExternalCallId,
      val hTMapHTStringHTJson: HTMap<HTString, HTJson>
    ) : Effect()

    /**
     * Tag 22, the last of the manifest lookups, declared here out of tag order after tag 23.
     */
    data class GetManifestMetadataValueString(
      val androidShellGetManifestMetadataValueStringInternalCallId: AndroidShellGetManifestMetadataValueStringInternalCallId,
      val hTString: HTString
    ) : Effect()

    /**
     * Tag 26. The second field is generic, and Parser reads it with
     * PluginRequest.Parser(HTUnit.Parser). A change to the type argument here needs the same
     * change in that branch.
     */
    data class GetPushToken(
      val androidShellGetPushTokenInternalCallId: AndroidShellGetPushTokenInternalCallId,
      val pluginRequestHTUnit: PluginRequest<HTUnit>
    ) : Effect()

    /**
     * Tag 25. It holds one internal call id and nothing else.
     */
    data class GetPowerManagerStatus(
      val androidShellGetPowerManagerStatusInternalCallId: AndroidShellGetPowerManagerStatusInternalCallId
    ) : Effect()

    /**
     * Tag 27. It holds one internal call id and nothing else.
     */
    data class GetSystemFeatures(
      val androidShellGetSystemFeaturesInternalCallId: AndroidShellGetSystemFeaturesInternalCallId
    ) : Effect()

    /**
     * Tag 28. Effect contributes just the tag, and the bytes after it are whatever
     * LocationProviderClientEffect measures, writes and reads for itself.
     */
    data class LocationProviderClient(
      val locationProviderClientEffect: LocationProviderClientEffect
    ) : Effect()

    /**
     * Tag 30, the first of the value deliveries (also 42, 45, 47 and 50). Each carries a
     * CallbackId, an internal call id, a CallbackExecutionThread and a payload, in that order, and
     * only the payload type differs among them.
     */
    data class LocateValue(
        val callbackId: CallbackId,
        val androidShellLocateValueInternalCallId: AndroidShellLocateValueInternalCallId,
        val callbackExecutionThread: CallbackExecutionThread,
        val hTResultDraneTecLocationHTSetDraneTecError: HTResult<DraneTecLocation, HTSet<DraneTecError>>
    ) : Effect()

    /**
     * Tag 31, the first of the callback removals (31 to 35). Each writes a CallbackId first, then
     * an internal call id, and carries no payload.
     */
    data class RemoveLocateCallback(
        val callbackId: CallbackId,
        val androidShellRemoveLocateCallbackInternalCallId: AndroidShellRemoveLocateCallbackInternalCallId
    ) : Effect()

    /**
     * Tag 32, with the same two-field layout as tag 31.
     */
    data class RemoveSubscribeToErrorsCallback(
        val callbackId: CallbackId,
        val androidShellRemoveSubscribeToErrorsCallbackInternalCallId: AndroidShellRemoveSubscribeToErrorsCallbackInternalCallId
    ) : Effect()

    /**
     * Tag 33, with the same two-field layout as tag 31.
     */
    data class RemoveSubscribeToIsAvailableCallback(
        val callbackId: CallbackId,
        val androidShellRemoveSubscribeToIsAvailableCallbackInternalCallId: AndroidShellRemoveSubscribeToIsAvailableCallbackInternalCallId
    ) : Effect()

    /**
     * Tag 34, with the same two-field layout as tag 31.
     */
    data class RemoveSubscribeToIsTrackingCallback(
        val callbackId: CallbackId,
        val androidShellRemoveSubscribeToIsTrackingCallbackInternalCallId: AndroidShellRemoveSubscribeToIsTrackingCallbackInternalCallId
    ) : Effect()

    /**
     * Tag 35, with the same two-field layout as tag 31.
     */
    data class RemoveSubscribeToLocationCallback(
        val callbackId: CallbackId,
        val androidShellRemoveSubscribeToLocationCallbackInternalCallId: AndroidShellRemoveSubscribeToLocationCallbackInternalCallId
    ) : Effect()

    /**
     * Tag 36, the first of four set completions (36 to 39) that carry only the call id.
     */
    data class SetIsAvailableCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    /**
     * Tag 37. It carries the call id only.
     */
    data class SetIsTrackingCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    /**
     * Tag 38. It carries the call id only.
     */
    data class SetMetadataCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    /**
     * Tag 39. It carries the call id only.
     */
    data class SetNameCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    /**
     * Tag 40. Its counterpart UnsubscribeFromBatteryIntents is a separate variant at tag 51, with
     * its own id type.
     */
    data class SubscribeToBatteryIntents(
        val androidShellSubscribeToBatteryIntentsInternalCallId: AndroidShellSubscribeToBatteryIntentsInternalCallId
    ) : Effect()

    /**
     * Tag 41. It carries the call id only.
     */
    data class SubscribeToErrorsCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()

    /**
     * Tag 42, a value delivery whose payload is a bare HTSet<DraneTecError> rather than an
     * HTResult, so there is no success or failure side to inspect.
     */
    data class SubscribeToErrorsValue(
        val callbackId: CallbackId,
        val androidShellSubscribeToErrorsValueInternalCallId: AndroidShellSubscribeToErrorsValueInternalCallId,
        val callbackExecutionThread: CallbackExecutionThread,
        val hTSetDraneTecError: HTSet<DraneTecError>
    ) : Effect()


    /**
     * Tag 43. Its constructor is internal, as are those of tags 44 to 48, so code outside this
     * module cannot create one directly. Parser can, since it is nested in the same class.
     */
    data class SubscribeToGPSProviderAvailability internal constructor(

        val androidShellSubscribeToGpsProviderAvailabilityInternalCallId: AndroidShellSubscribeToGpsProviderAvailabilityInternalCallId

    ) : Effect()

    /**
     * Tag 44. It carries the call id only and has an internal constructor.
     */
    data class SubscribeToIsAvailableCompleted internal constructor(

        val externalCallId: ExternalCallId

    ) : Effect()

    /**
     * Tag 45, a value delivery with an HTBoolean payload.
     */
    data class SubscribeToIsAvailableValue internal constructor(

        val callbackId: CallbackId,

        val androidShellSubscribeToIsAvailableValueInternalCallId: AndroidShellSubscribeToIsAvailableValueInternalCallId,

        val callbackExecutionThread: CallbackExecutionThread,

        val hTBoolean: HTBoolean

    ) : Effect()

    /**
     * Tag 46. It carries the call id only.
     */
    data class SubscribeToIsTrackingCompleted internal constructor(

        val externalCallId: ExternalCallId

    ) : Effect()

    /**
     * Tag 47, with the same field layout as tag 45. Only the tag and the internal id type set the
     * two apart.
     */
    data class SubscribeToIsTrackingValue internal constructor(

        val callbackId: CallbackId,

        val androidShellSubscribeToIsTrackingValueInternalCallId: AndroidShellSubscribeToIsTrackingValueInternalCallId,

        val callbackExecutionThread: CallbackExecutionThread,

        val hTBoolean: HTBoolean

    ) : Effect()

    /**
     * Tag 48. It holds one internal call id.
     */
    data class SubscribeToLifecycleEvents internal constructor(

        val androidShellSubscribeToLifecycleInternalCallId: AndroidShellSubscribeToLifecycleInternalCallId

    ) : Effect()
    /**
     * Tag 50, declared ahead of tag 49. Its payload is an HTResult with a single
     * DraneTecLocationError on the failure side.
     */
    data class SubscribeToLocationValue(
        val callbackId: CallbackId,
        val androidShellSubscribeToLocationValueInternalCallId: AndroidShellSubscribeToLocationValueInternalCallId,
        val callbackExecutionThread: CallbackExecutionThread,
        val hTResultDraneTecLocationDraneTecLocationError: HTResult<DraneTecLocation, DraneTecLocationError>
    ) : Effect()


    /**
     * Tag 49. It carries the call id only.
     */
    data class SubscribeToLocationCompleted(
        val externalCallId: ExternalCallId
    ) : Effect()


    /**
     * Tag 53. The last three request variants are declared in reverse tag order: 53, 52, then 51.
     */
    data class UnsubscribeFromLifecycleEvents(
        val androidShellUnsubscribeFromLifecycleInternalCallId: AndroidShellUnsubscribeFromLifecycleInternalCallId
    ) : Effect()


    /**
     * Tag 52. The id type and field name stand as spelled, and byteCount, print and Parser all use
     * that same spelling.
     */
    data class UnsubscribeFromGPSProviderAvailability(
        val androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId: AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId
    ) : Effect()


    /**
     * Tag 51. It holds one internal call id.
     */
    data class UnsubscribeFromBatteryIntents(
        val androidShellUnsubscribeFromBatteryIntentsInternalCallId: AndroidShellUnsubscribeFromBatteryIntentsInternalCallId
    ) : Effect()


    /**
     * Tag 54, the highest tag. Like LocationProviderClient, it adds only a tag before a nested
     * ForegroundServiceEffect that encodes itself.
     */
    data class ForegroundService(
        val foregroundServiceEffect: ForegroundServiceEffect
    ) : Effect()


    // Encoded size of the effect: the variant's flex tag followed by its fields.
    override fun byteCount(): Int {
        // This is the running total. Each tag is sized by building the same HTFlex(n) that print
        // writes, rather than assuming a fixed width, so whatever HTFlex measures for that number
        // is what gets counted.
        var value = 0
        // The when is used as a statement, with one branch for each of the 55 variants in tag
        // order. A new variant needs a matching branch here, in print and in Parser.
        when (this) {
            is AddGeotagCompleted -> {
                // For example, AddGeotagCompleted sums three terms: the size of HTFlex(0), of the
                // ExternalCallId and of the whole HTResult. These are the same three parts print
                // writes for tag 0.
                value += HTFlex(0).byteCount()
                value += this.externalCallId.byteCount()
                value += this.hTResultDraneTecLocationDraneTecLocationError.byteCount()
            }
            is AddGeotagExpectedLocationCompleted -> {
                value += HTFlex(1).byteCount()
                value += this.externalCallId.byteCount()
                value += this.hTResultDraneTecLocationWithDeviationDraneTecLocationError.byteCount()
            }
            is CancelLocateCompleted -> {
                value += HTFlex(2).byteCount()
                // A completion that carries only the call id has two terms: the tag plus the
                // ExternalCallId.
                value += this.externalCallId.byteCount()
            }
            is CancelSubscriptionToErrorsCompleted -> {
                value += HTFlex(3).byteCount()
                value += this.externalCallId.byteCount()
            }
            is CancelSubscriptionToIsAvailableCompleted -> {
                value += HTFlex(4).byteCount()
                value += this.externalCallId.byteCount()
            }
            is CancelSubscriptionToIsTrackingCompleted -> {
                value += HTFlex(5).byteCount()
                value += this.externalCallId.byteCount()
            }
            is CancelSubscriptionToLocationCompleted -> {
                value += HTFlex(6).byteCount()
                value += this.externalCallId.byteCount()
            }
            is Crash -> {
                value += HTFlex(7).byteCount()
                // Crash has no call id, so its size is just the tag plus the HTString.
                value += this.hTString.byteCount()
            }
            is CreateNotificationChannel -> {
                value += HTFlex(8).byteCount()
                value += this.androidShellCreateNotificationChannelInternalCallId.byteCount()
                // The channel info is measured after the id, mirroring the order print writes them
                // in.
                value += this.notificationChannelInfo.byteCount()
            }
            is CheckGPSProviderAvailability -> {
                value += HTFlex(9).byteCount()
                value += this.checkGpsProviderAvailabilityInternalCallId.byteCount()
            }
            is CheckSelfPermission -> {
                value += HTFlex(10).byteCount()
                value += this.checkSelfPermissionInternalCallId.byteCount()
                value += this.hTString.byteCount()
            }
            is GetAppData -> {
                value += HTFlex(11).byteCount()
                value += this.androidShellGetAppDataInternalCallId.byteCount()
            }
            is GetApplicationExitInfo -> {
                value += HTFlex(12).byteCount()
                value += this.getApplicationExitInfoInternalCallId.byteCount()
            }
            is GetBatteryStatus -> {
                value += HTFlex(13).byteCount()
                value += this.androidShellGetBatteryStatusInternalCallId.byteCount()
            }
            is GetDeviceIDCompleted -> {
                value += HTFlex(14).byteCount()
                value += this.externalCallId.byteCount()
                value += this.deviceIdString.byteCount()
            }
            is GetErrorsCompleted -> {
                value += HTFlex(15).byteCount()
                value += this.externalCallId.byteCount()
                value += this.hTSetDraneTecError.byteCount()
            }
            is GetIsAvailableCompleted -> {
                // Tags 16 and 17 sum the same field types, so their sizes can differ only through
                // the tag itself.
                value += HTFlex(16).byteCount()
                value += this.externalCallId.byteCount()
                value += this.hTBoolean.byteCount()
            }
            is GetIsTrackingCompleted -> {
                value += HTFlex(17).byteCount()
                value += this.externalCallId.byteCount()
                value += this.hTBoolean.byteCount()
            }
            is GetLocationCompleted -> {
                value += HTFlex(18).byteCount()
                value += this.externalCallId.byteCount()
                value += this.hTResultDraneTecLocationDraneTecLocationError.byteCount()
            }
            is GetManifestMetadataValueBoolean -> {
                value += HTFlex(19).byteCount()
                value += this.androidShellGetManifestMetadataValueBooleanInternalCallId.byteCount()
                value += this.hTString.byteCount()
            }
            is GetManifestMetadataValueFloat -> {
                value += HTFlex(20).byteCount()
                value += this.androidShellGetManifestMetadataValueFloatInternalCallId.byteCount()
                value += this.hTString.byteCount()
            }
            is GetManifestMetadataValueInt -> {
                value += HTFlex(21).byteCount()
                value += this.androidShellGetManifestMetadataValueIntInternalCallId.byteCount()
                value += this.hTString.byteCount()
            }
            is GetManifestMetadataValueString -> {
                value += HTFlex(22).byteCount()
                value += this.androidShellGetManifestMetadataValueStringInternalCallId.byteCount()
                value += this.hTString.byteCount()
            }
            is GetMetadataCompleted -> {
                value += HTFlex(23).byteCount()
                value += this.externalCallId.byteCount()
                // The map's size comes from its own byteCount, covering its HTString keys and
                // HTJson values.
                value += this.hTMapHTStringHTJson.byteCount()
            }
            is GetNameCompleted -> {
                value += HTFlex(24).byteCount()
                value += this.externalCallId.byteCount()
                value += this.hTString.byteCount()
            }
            is GetPowerManagerStatus -> {
                value += HTFlex(25).byteCount()
                value += this.androidShellGetPowerManagerStatusInternalCallId.byteCount()
            }
            is GetPushToken -> {
                value += HTFlex(26).byteCount()
                value += this.androidShellGetPushTokenInternalCallId.byteCount()
                // The generic request is measured by its own byteCount, whatever its type argument
                // holds.
                value += this.pluginRequestHTUnit.byteCount()
            }
            is GetSystemFeatures -> {
                value += HTFlex(27).byteCount()
                value += this.androidShellGetSystemFeaturesInternalCallId.byteCount()
            }
            is LocationProviderClient -> {
                value += HTFlex(28).byteCount()
                // The nested effect measures itself, so everything it encodes after tag 28 is
                // counted here.
                value += this.locationProviderClientEffect.byteCount()
            }
            is LocateCompleted -> {
                value += HTFlex(29).byteCount()
                value += this.externalCallId.byteCount()
            }
            is LocateValue -> {
                // Value deliveries add four field terms after the tag: callback id, internal call
                // id, thread and payload.
                value += HTFlex(30).byteCount()
                value += this.callbackId.byteCount()
                value += this.androidShellLocateValueInternalCallId.byteCount()
                value += this.callbackExecutionThread.byteCount()
                value += this.hTResultDraneTecLocationHTSetDraneTecError.byteCount()
            }
            is RemoveLocateCallback -> {
                // Removals add two field terms after the tag: callback id, then internal call id.
                value += HTFlex(31).byteCount()
                value += this.callbackId.byteCount()
                value += this.androidShellRemoveLocateCallbackInternalCallId.byteCount()
            }
            is RemoveSubscribeToErrorsCallback -> {
                value += HTFlex(32).byteCount()
                value += this.callbackId.byteCount()
                value += this.androidShellRemoveSubscribeToErrorsCallbackInternalCallId.byteCount()
            }
            is RemoveSubscribeToIsAvailableCallback -> {
                value += HTFlex(33).byteCount()
                value += this.callbackId.byteCount()
                value += this.androidShellRemoveSubscribeToIsAvailableCallbackInternalCallId.byteCount()
            }
            is RemoveSubscribeToIsTrackingCallback -> {
                value += HTFlex(34).byteCount()
                value += this.callbackId.byteCount()
                value += this.androidShellRemoveSubscribeToIsTrackingCallbackInternalCallId.byteCount()
            }
            is RemoveSubscribeToLocationCallback -> {
                value += HTFlex(35).byteCount()
                value += this.callbackId.byteCount()
                value += this.androidShellRemoveSubscribeToLocationCallbackInternalCallId.byteCount()
            }
            is SetIsAvailableCompleted -> {
                value += HTFlex(36).byteCount()
                value += this.externalCallId.byteCount()
            }
            is SetIsTrackingCompleted -> {
                value += HTFlex(37).byteCount()
                value += this.externalCallId.byteCount()
            }
            is SetMetadataCompleted -> {
                value += HTFlex(38).byteCount()
                value += this.externalCallId.byteCount()
            }
            is SetNameCompleted -> {
                value += HTFlex(39).byteCount()
                value += this.externalCallId.byteCount()
            }
            is SubscribeToBatteryIntents -> {
                value += HTFlex(40).byteCount()
                value += this.androidShellSubscribeToBatteryIntentsInternalCallId.byteCount()
            }
            is SubscribeToErrorsCompleted -> {
                value += HTFlex(41).byteCount()
                value += this.externalCallId.byteCount()
            }
            is SubscribeToErrorsValue -> {
                value += HTFlex(42).byteCount()
                value += this.callbackId.byteCount()
                value += this.androidShellSubscribeToErrorsValueInternalCallId.byteCount()
                value += this.callbackExecutionThread.byteCount()
                // The payload here is an HTSetDraneTecError, while SubscribeToLocationValue
                // carries a location result. Each value variant measures its own payload type.
                value += this.hTSetDraneTecError.byteCount()
            }
            is SubscribeToGPSProviderAvailability -> {
                value += HTFlex(43).byteCount()
                value += this.androidShellSubscribeToGpsProviderAvailabilityInternalCallId.byteCount()
            }
            is SubscribeToIsAvailableCompleted -> {
                value += HTFlex(44).byteCount()
                value += this.externalCallId.byteCount()
            }
            is SubscribeToIsAvailableValue -> {
                value += HTFlex(45).byteCount()
                value += this.callbackId.byteCount()
                value += this.androidShellSubscribeToIsAvailableValueInternalCallId.byteCount()
                value += this.callbackExecutionThread.byteCount()
                value += this.hTBoolean.byteCount()
            }
            is SubscribeToIsTrackingCompleted -> {
                value += HTFlex(46).byteCount()
                value += this.externalCallId.byteCount()
            }
            is SubscribeToIsTrackingValue -> {
                value += HTFlex(47).byteCount()
                value += this.callbackId.byteCount()
                value += this.androidShellSubscribeToIsTrackingValueInternalCallId.byteCount()
                value += this.callbackExecutionThread.byteCount()
                value += this.hTBoolean.byteCount()
            }
            is SubscribeToLifecycleEvents -> {
                value += HTFlex(48).byteCount()
                value += this.androidShellSubscribeToLifecycleInternalCallId.byteCount()
            }
            is SubscribeToLocationCompleted -> {
                value += HTFlex(49).byteCount()
                value += this.externalCallId.byteCount()
            }
            is SubscribeToLocationValue -> {
                value += HTFlex(50).byteCount()
                value += this.callbackId.byteCount()
                value += this.androidShellSubscribeToLocationValueInternalCallId.byteCount()
                value += this.callbackExecutionThread.byteCount()
                // This result has the same type as in tags 0 and 18, so the payload is sized the
                // same way as in those branches.
                value += this.hTResultDraneTecLocationDraneTecLocationError.byteCount()
            }
            is UnsubscribeFromBatteryIntents -> {
                value += HTFlex(51).byteCount()
                value += this.androidShellUnsubscribeFromBatteryIntentsInternalCallId.byteCount()
            }
            is UnsubscribeFromGPSProviderAvailability -> {
                value += HTFlex(52).byteCount()
                value += this.androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId.byteCount()
            }
            is UnsubscribeFromLifecycleEvents -> {
                value += HTFlex(53).byteCount()
                value += this.androidShellUnsubscribeFromLifecycleInternalCallId.byteCount()
            }
            is ForegroundService -> {
                value += HTFlex(54).byteCount()
                // The nested foreground-service effect measures everything it encodes after tag
                // 54.
                value += this.foregroundServiceEffect.byteCount()
            }
        }
        // The caller gets exactly the number of bytes print writes for the same effect, as long as
        // the two methods stay branch-for-branch aligned.
        return value
    }

    // Writes the variant tag followed by the fields of that variant.
    override fun print(buffer: ByteBuffer) {
        // Writes happen one part at a time, so if a later field fails, the tag and earlier fields
        // are already in buffer. The buffer needs room for byteCount() bytes before this is
        // called.
        when (this) {
            is AddGeotagCompleted -> {
                // The tag goes first because Parser reads it before anything else to choose the
                // branch.
                HTFlex(0).print(buffer)
                // Fields follow in constructor order, which is the order Parser's tag 0 branch
                // reads them in.
                externalCallId.print(buffer)
                hTResultDraneTecLocationDraneTecLocationError.print(buffer)
            }
            is AddGeotagExpectedLocationCompleted -> {
                HTFlex(1).print(buffer)
                externalCallId.print(buffer)
                hTResultDraneTecLocationWithDeviationDraneTecLocationError.print(buffer)
            }
            is CancelLocateCompleted -> {
                // A completion that carries only the call id writes the tag and the ExternalCallId
                // and nothing more.
                HTFlex(2).print(buffer)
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
                // No id comes before the HTString in this variant.
                HTFlex(7).print(buffer)
                hTString.print(buffer)
            }
            is CreateNotificationChannel -> {
                HTFlex(8).print(buffer)
                // The internal call id comes before the channel info, as in Parser's tag 8 branch.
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
                // An HTBoolean alone cannot show which question it answers. The tag 16 written
                // just before it does.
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
                // The map writes its own content after the call id. Parser reads it back with
                // HTString keys and HTJson values.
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
                // The generic request is written after the id. Parser needs
                // PluginRequest.Parser(HTUnit.Parser) to read it back.
                pluginRequestHTUnit.print(buffer)
            }
            is GetSystemFeatures -> {
                HTFlex(27).print(buffer)
                androidShellGetSystemFeaturesInternalCallId.print(buffer)
            }
            is LocationProviderClient -> {
                HTFlex(28).print(buffer)
                // Everything after tag 28 is written by the nested effect.
                locationProviderClientEffect.print(buffer)
            }
            is LocateCompleted -> {
                HTFlex(29).print(buffer)
                externalCallId.print(buffer)
            }
            is LocateValue -> {
                HTFlex(30).print(buffer)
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
                // The CallbackId comes before the internal call id, as Parser's tag 31 branch
                // expects.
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
                // These are the same first three fields as in the other value deliveries. Only the
                // payload after the thread differs.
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
                // Tags 45 and 47 both end in an HTBoolean, so the tag and the id type are what
                // keep them distinct.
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
                // The payload is the single-error result, unlike tag 30's result, whose error side
                // is a set.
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
                // Everything after tag 54 is written by the nested foreground-service effect.
                foregroundServiceEffect.print(buffer)
            }
        }
    }

    // Reads a leading tag, then the fields of the effect that the tag selects.
    object Parser : com.dranetec.sdk.android.types.Parser<Effect> {
        /**
         * Reads from the buffer's current position, and each nested parser picks up where the
         * previous one stopped. A branch that reads too few or too many bytes shifts every field
         * after it.
         */
        override fun parse(buffer: ByteBuffer): Effect {
            // The tag is consumed first, and its rawValue is matched against the unsigned literals
            // 0u to 54u. The matched branch builds the variant, and that variant is the parse
            // result.
            return when (HTFlex.Parser.parse(buffer).rawValue) {
                // Kotlin evaluates arguments in the order they are written. So the order of these
                // lines is the order of the fields in the buffer. Swapping two of them still compiles but reads the wrong
                // bytes into each field.
                0u -> AddGeotagCompleted(
                    ExternalCallId.Parser.parse(buffer),
                    HTResult.Parser(DraneTecLocation.Parser, DraneTecLocationError.Parser).parse(
                        buffer
                    )
                )
                // The layout is the same as tag 0 except that the success side carries a
                // DraneTecLocationWithDeviation. The result parser therefore differs even though
                // the error side is the same.
                1u -> AddGeotagExpectedLocationCompleted(
                    ExternalCallId.Parser.parse(buffer),
                    HTResult.Parser(DraneTecLocationWithDeviation.Parser, DraneTecLocationError.Parser).parse(
                        buffer
                    )
                )
                // Tags 2 to 6 each read one ExternalCallId, so only the tag decides which
                // cancellation class results.
                2u -> CancelLocateCompleted(
                    ExternalCallId.Parser.parse(buffer)
                )
                3u -> CancelSubscriptionToErrorsCompleted(
                    ExternalCallId.Parser.parse(buffer)
                )
                4u -> CancelSubscriptionToIsAvailableCompleted(
                    ExternalCallId.Parser.parse(buffer)
                )
                5u -> CancelSubscriptionToIsTrackingCompleted(
                    ExternalCallId.Parser.parse(buffer)
                )
                6u -> CancelSubscriptionToLocationCompleted(
                    ExternalCallId.Parser.parse(buffer)
                )
                // Reads an HTString with no id before it.
                7u -> Crash(
                    HTString.Parser.parse(buffer)
                )
                // Reads the internal call id first, then the NotificationChannelInfo, mirroring
                // print's tag 8 branch.
                8u -> CreateNotificationChannel(
                    AndroidShellCreateNotificationChannelInternalCallId.Parser.parse(buffer),
                    NotificationChannelInfo.Parser.parse(buffer)
                )
                // Reads one id, using the parser of the constructor's own id type.
                9u -> CheckGPSProviderAvailability(
                    CheckGpsProviderAvailabilityInternalCallId.Parser.parse(buffer)
                )
                10u -> CheckSelfPermission(
                    CheckSelfPermissionInternalCallId.Parser.parse(buffer),
                    HTString.Parser.parse(buffer)
                )
                11u -> GetAppData(
                    AndroidShellGetAppDataInternalCallId.Parser.parse(buffer)
                )
                12u -> GetApplicationExitInfo(
                    GetApplicationExitInfoInternalCallId.Parser.parse(buffer)
                )
                13u -> GetBatteryStatus(
                    AndroidShellGetBatteryStatusInternalCallId.Parser.parse(buffer)
                )
                // The second field uses DeviceIdString.Parser, matching the constructor's
                // DeviceIdString type.
                14u -> GetDeviceIDCompleted(
                    ExternalCallId.Parser.parse(buffer),
                    DeviceIdString.Parser.parse(buffer)
                )
                // HTSet.Parser is given DraneTecError.Parser for its elements, as in the branches
                // for tags 30 and 42.
                15u -> GetErrorsCompleted(
                    ExternalCallId.Parser.parse(buffer),
                    HTSet.Parser(DraneTecError.Parser).parse(buffer)
                )
                16u -> GetIsAvailableCompleted(
                    ExternalCallId.Parser.parse(buffer),
                    HTBoolean.Parser.parse(buffer)
                )
                17u -> GetIsTrackingCompleted(
                    ExternalCallId.Parser.parse(buffer),
                    HTBoolean.Parser.parse(buffer)
                )
                18u -> GetLocationCompleted(
                    ExternalCallId.Parser.parse(buffer),
                    HTResult.Parser(DraneTecLocation.Parser, DraneTecLocationError.Parser).parse(
                        buffer
                    )
                )
                19u -> GetManifestMetadataValueBoolean(
                    AndroidShellGetManifestMetadataValueBooleanInternalCallId.Parser.parse(buffer),
                    HTString.Parser.parse(buffer)
                )
                20u -> GetManifestMetadataValueFloat(
                    AndroidShellGetManifestMetadataValueFloatInternalCallId.Parser.parse(buffer),
                    HTString.Parser.parse(buffer)
                )
                21u -> GetManifestMetadataValueInt(
                    AndroidShellGetManifestMetadataValueIntInternalCallId.Parser.parse(buffer),
                    HTString.Parser.parse(buffer)
                )
                22u -> GetManifestMetadataValueString(
                    AndroidShellGetManifestMetadataValueStringInternalCallId.Parser.parse(buffer),
                    HTString.Parser.parse(buffer)
                )
                // Keys are read with HTString.Parser and values with HTJson.Parser, in the
                // argument order HTMap.Parser takes them.
                23u -> GetMetadataCompleted(
                    ExternalCallId.Parser.parse(buffer),
                    HTMap.Parser(HTString.Parser, HTJson.Parser).parse(buffer)
                )
                24u -> GetNameCompleted(
                    ExternalCallId.Parser.parse(buffer),
                    HTString.Parser.parse(buffer)
                )
                25u -> GetPowerManagerStatus(
                    AndroidShellGetPowerManagerStatusInternalCallId.Parser.parse(buffer)
                )
                // The generic request is read by a PluginRequest parser built around
                // HTUnit.Parser, matching the constructor's PluginRequest<HTUnit>.
                26u -> GetPushToken(
                    AndroidShellGetPushTokenInternalCallId.Parser.parse(buffer),
                    PluginRequest.Parser(HTUnit.Parser).parse(buffer)
                )
                27u -> GetSystemFeatures(
                    AndroidShellGetSystemFeaturesInternalCallId.Parser.parse(buffer)
                )
                // Hands the rest of the buffer to LocationProviderClientEffect.Parser, which reads
                // its own encoding after tag 28.
                28u -> LocationProviderClient(
                    LocationProviderClientEffect.Parser.parse(buffer)
                )
                29u -> LocateCompleted(
                    ExternalCallId.Parser.parse(buffer)
                )
                // The error side here is a set of DraneTecError, unlike tag 50, whose error side
                // is a single DraneTecLocationError. Sharing one result parser between the two
                // would misread one of them.
                30u -> LocateValue(
                    CallbackId.Parser.parse(buffer),
                    AndroidShellLocateValueInternalCallId.Parser.parse(buffer),
                    CallbackExecutionThread.Parser.parse(buffer),
                    HTResult.Parser(DraneTecLocation.Parser, HTSet.Parser(DraneTecError.Parser)).parse(
                        buffer
                    )
                )
                // Reads the CallbackId, then the internal call id, matching print's order for tags
                // 31 to 35.
                31u -> RemoveLocateCallback(
                    CallbackId.Parser.parse(buffer),
                    AndroidShellRemoveLocateCallbackInternalCallId.Parser.parse(buffer)
                )
                32u -> RemoveSubscribeToErrorsCallback(
                    CallbackId.Parser.parse(buffer),
                    AndroidShellRemoveSubscribeToErrorsCallbackInternalCallId.Parser.parse(buffer)
                )
                33u -> RemoveSubscribeToIsAvailableCallback(
                    CallbackId.Parser.parse(buffer),
                    AndroidShellRemoveSubscribeToIsAvailableCallbackInternalCallId.Parser.parse(buffer)
                )
                34u -> RemoveSubscribeToIsTrackingCallback(
                    CallbackId.Parser.parse(buffer),
                    AndroidShellRemoveSubscribeToIsTrackingCallbackInternalCallId.Parser.parse(buffer)
                )
                35u -> RemoveSubscribeToLocationCallback(
                    CallbackId.Parser.parse(buffer),
                    AndroidShellRemoveSubscribeToLocationCallbackInternalCallId.Parser.parse(buffer)
                )
                36u -> SetIsAvailableCompleted(
                    ExternalCallId.Parser.parse(buffer)
                )
                37u -> SetIsTrackingCompleted(
                    ExternalCallId.Parser.parse(buffer)
                )
                38u -> SetMetadataCompleted(
                    ExternalCallId.Parser.parse(buffer)
                )
                39u -> SetNameCompleted(
                    ExternalCallId.Parser.parse(buffer)
                )
                40u -> SubscribeToBatteryIntents(
                    AndroidShellSubscribeToBatteryIntentsInternalCallId.Parser.parse(buffer)
                )
                41u -> SubscribeToErrorsCompleted(
                    ExternalCallId.Parser.parse(buffer)
                )
                // The fourth field is a bare set of DraneTecError, not an HTResult.
                42u -> SubscribeToErrorsValue(
                    CallbackId.Parser.parse(buffer),
                    AndroidShellSubscribeToErrorsValueInternalCallId.Parser.parse(buffer),
                    CallbackExecutionThread.Parser.parse(buffer),
                    HTSet.Parser(DraneTecError.Parser).parse(buffer)
                )
                // Parser can call this internal constructor because it is nested in the same
                // class.
                43u -> SubscribeToGPSProviderAvailability(
                    AndroidShellSubscribeToGpsProviderAvailabilityInternalCallId.Parser.parse(buffer)
                )
                44u -> SubscribeToIsAvailableCompleted(
                    ExternalCallId.Parser.parse(buffer)
                )
                // Tags 45 and 47 read the same field sequence, ending in an HTBoolean.
                45u -> SubscribeToIsAvailableValue(
                    CallbackId.Parser.parse(buffer),
                    AndroidShellSubscribeToIsAvailableValueInternalCallId.Parser.parse(buffer),
                    CallbackExecutionThread.Parser.parse(buffer),
                    HTBoolean.Parser.parse(buffer)
                )
                46u -> SubscribeToIsTrackingCompleted(
                    ExternalCallId.Parser.parse(buffer)
                )
                47u -> SubscribeToIsTrackingValue(
                    CallbackId.Parser.parse(buffer),
                    AndroidShellSubscribeToIsTrackingValueInternalCallId.Parser.parse(buffer),
                    CallbackExecutionThread.Parser.parse(buffer),
                    HTBoolean.Parser.parse(buffer)
                )
                48u -> SubscribeToLifecycleEvents(
                    AndroidShellSubscribeToLifecycleInternalCallId.Parser.parse(buffer)
                )
                49u -> SubscribeToLocationCompleted(
                    ExternalCallId.Parser.parse(buffer)
                )
                // Builds the same result parser as tags 0 and 18.
                50u -> SubscribeToLocationValue(
                    CallbackId.Parser.parse(buffer),
                    AndroidShellSubscribeToLocationValueInternalCallId.Parser.parse(buffer),
                    CallbackExecutionThread.Parser.parse(buffer),
                    HTResult.Parser(DraneTecLocation.Parser, DraneTecLocationError.Parser).parse(
                        buffer
                    )
                )
                // Tags 51 to 53 each read a single internal call id.
                51u -> UnsubscribeFromBatteryIntents(
                    AndroidShellUnsubscribeFromBatteryIntentsInternalCallId.Parser.parse(buffer)
                )
                52u -> UnsubscribeFromGPSProviderAvailability(
                    AndroidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId.Parser.parse(buffer)
                )
                53u -> UnsubscribeFromLifecycleEvents(
                    AndroidShellUnsubscribeFromLifecycleInternalCallId.Parser.parse(buffer)
                )
                // Tag 54 is the highest. Any larger tag value falls to the else below and throws
                // UnsupportedOperationException after the tag has already been consumed from
                // buffer.
                54u -> ForegroundService(
                    ForegroundServiceEffect.Parser.parse(buffer)
                )
                else -> throw UnsupportedOperationException("Unknown tag for Effect")
            }
        }
    }
}
