/*
 * Encodes and decodes a fixed set of Android API identifiers as tagged binary records for a
 * ByteBuffer. Each variant is written as an HTFlex tag from 0 to 67, followed by that variant's
 * payload fields. byteCount and print switch over the variants and must agree on the tag and field
 * order. Parser reads the tag first, then the payload fields in the same order. Tags are set by
 * hand in all three places, so adding or renumbering a variant means editing byteCount, print and
 * Parser together, or bytes written by print will not parse back to the same value.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * Being sealed means byteCount's when expression needs no else branch, because the compiler checks
 * that every subclass is covered. A new subclass therefore fails to compile until byteCount
 * handles it, but nothing forces Parser's integer when to learn the new tag.
 */
sealed class AndroidSystemApi : HTPrintable {
    /**
     * Returns the exact number of bytes print will write: the size of the HTFlex tag plus the
     * byteCount of each payload field. For example, IntentPutExtraInt is HTFlex(30).byteCount() +
     * hTString.byteCount() + hTInt.byteCount(). Callers can use this to size a buffer before
     * printing, so every branch here must list the same fields as the matching branch in print.
     */
    override fun byteCount(): Int = when (this) {

        is AndroidSystemApi.ActivityManager ->
            HTFlex(0).byteCount()

        is AndroidSystemApi.ApplicationInfoGetManifestMetadata ->
            HTFlex(1).byteCount()

        is AndroidSystemApi.ApplicationInfoGetDataDir ->
            HTFlex(2).byteCount()

        is AndroidSystemApi.BatteryBroadcastReceiver ->
            HTFlex(3).byteCount()

        is AndroidSystemApi.BatteryManager ->
            HTFlex(4).byteCount()

        is AndroidSystemApi.BatteryManagerGetBatteryStatus ->
            HTFlex(5).byteCount()

        is AndroidSystemApi.BatteryManagerGetIntProperty ->
            HTFlex(6).byteCount() +
                    hTInt.byteCount()

        is AndroidSystemApi.Callback ->
            HTFlex(7).byteCount()

        is AndroidSystemApi.CallbackExecutionThread ->
            HTFlex(8).byteCount()

        is AndroidSystemApi.ContentResolver ->
            HTFlex(9).byteCount()

        is AndroidSystemApi.Context ->
            HTFlex(10).byteCount()

        is AndroidSystemApi.ContextCheckPermission ->
            HTFlex(11).byteCount()

        is AndroidSystemApi.ContextGetContentResolver ->
            HTFlex(12).byteCount()

        is AndroidSystemApi.ContextGetDrawable ->
            HTFlex(13).byteCount() +
                    hTInt.byteCount()

        is AndroidSystemApi.ContextGetFilesDir ->
            HTFlex(14).byteCount()

        is AndroidSystemApi.ContextGetPackageManager ->
            HTFlex(15).byteCount()

        is AndroidSystemApi.ContextGetPackageName ->
            HTFlex(16).byteCount()

        is AndroidSystemApi.ContextGetString ->
            HTFlex(17).byteCount() +
                    hTInt.byteCount()

        is AndroidSystemApi.ContextStartService ->
            HTFlex(18).byteCount()

        is AndroidSystemApi.ContextStartForegroundService ->
            HTFlex(19).byteCount()

        is AndroidSystemApi.Continuation ->
            HTFlex(20).byteCount()

        is AndroidSystemApi.ForegroundService ->
            HTFlex(21).byteCount()

        is AndroidSystemApi.GetSystemService ->
            HTFlex(22).byteCount() +
                    serviceName.byteCount()

        is AndroidSystemApi.GetSystemAvailableFeatures ->
            HTFlex(23).byteCount()

        is AndroidSystemApi.IntentConstructor ->
            HTFlex(24).byteCount()

        is AndroidSystemApi.IntentGetBooleanExtra ->
            HTFlex(25).byteCount() +
                    hTString.byteCount()

        is AndroidSystemApi.IntentGetByteArrayExtra ->
            HTFlex(26).byteCount() +
                    hTString.byteCount()

        is AndroidSystemApi.IntentGetIntExtra ->
            HTFlex(27).byteCount() +
                    hTString.byteCount()

        is AndroidSystemApi.IntentPutExtraBoolean ->
            HTFlex(28).byteCount() +
                    hTString.byteCount() +
                    hTBoolean.byteCount()

        is AndroidSystemApi.IntentPutExtraByteArray ->
            HTFlex(29).byteCount() +
                    hTString.byteCount() +
                    hTByteArray.byteCount()

        is AndroidSystemApi.IntentPutExtraInt ->
            HTFlex(30).byteCount() +
                    hTString.byteCount() +
                    hTInt.byteCount()

        is AndroidSystemApi.LifecycleAddObserver ->
            HTFlex(31).byteCount()

        is AndroidSystemApi.LifecycleOwnerGetLifecycle ->
            HTFlex(32).byteCount()

        is AndroidSystemApi.LocationProviderBroadcastReceiver ->
            HTFlex(33).byteCount()

        is AndroidSystemApi.LocationManager ->
            HTFlex(34).byteCount()

        is AndroidSystemApi.ManifestMetadata ->
            HTFlex(35).byteCount()

        is AndroidSystemApi.NotificationBuilder ->
            HTFlex(36).byteCount()

        is AndroidSystemApi.NotificationBuilderSetContentText ->
            HTFlex(37).byteCount()

        is AndroidSystemApi.NotificationBuilderSetContentTitle ->
            HTFlex(38).byteCount()

        is AndroidSystemApi.NotificationBuilderSetForegroundServiceBehavior ->
            HTFlex(39).byteCount()

        is AndroidSystemApi.NotificationBuilderSetOngoing ->
            HTFlex(40).byteCount()

        is AndroidSystemApi.NotificationBuilderSetSmallIcon ->
            HTFlex(41).byteCount() +
                    hTInt.byteCount()

        is AndroidSystemApi.NotificationManager ->
            HTFlex(42).byteCount()

        is AndroidSystemApi.NotificationManagerCreateNotificationChannel ->
            HTFlex(43).byteCount()

        is AndroidSystemApi.PackageInfo ->
            HTFlex(44).byteCount()

        is AndroidSystemApi.PackageInfoGetApplicationInfo ->
            HTFlex(45).byteCount()

        is AndroidSystemApi.PackageManager ->
            HTFlex(46).byteCount()

        is AndroidSystemApi.PackageManagerGetPackageInfo ->
            HTFlex(47).byteCount()

        is AndroidSystemApi.PackageName ->
            HTFlex(48).byteCount()

        is AndroidSystemApi.PowerManager ->
            HTFlex(49).byteCount()

        is AndroidSystemApi.ProcessLifecycleOwnerGet ->
            HTFlex(50).byteCount()

        is AndroidSystemApi.RegisterReceiver ->
            HTFlex(51).byteCount()

        is AndroidSystemApi.ResultGetResult ->
            HTFlex(52).byteCount()

        is AndroidSystemApi.ResultGetException ->
            HTFlex(53).byteCount()

        is AndroidSystemApi.SensorManagerGetDefaultSensor ->
            HTFlex(54).byteCount()

        is AndroidSystemApi.SensorManagerRegisterListener ->
            HTFlex(55).byteCount()

        is AndroidSystemApi.SensorManagerUnregisterListener ->
            HTFlex(56).byteCount()

        is AndroidSystemApi.SensorEventListenerOnSensorChanged ->
            HTFlex(57).byteCount()

        is AndroidSystemApi.SensorEventListenerOnAccuracyChanged ->
            HTFlex(58).byteCount()

        is AndroidSystemApi.ServiceStartForeground ->
            HTFlex(59).byteCount()

        is AndroidSystemApi.ServiceStopForeground ->
            HTFlex(60).byteCount()

        is AndroidSystemApi.ServiceStopSelf ->
            HTFlex(61).byteCount()

        is AndroidSystemApi.SettingsSecureGetStringAndroidId ->
            HTFlex(62).byteCount()

        is AndroidSystemApi.TelephonyManager ->
            HTFlex(63).byteCount()

        is AndroidSystemApi.TelephonyManagerGetNetworkOperatorName ->
            HTFlex(64).byteCount()

        is AndroidSystemApi.TimezoneGetDefault ->
            HTFlex(65).byteCount()

        is AndroidSystemApi.TimezoneGetId ->
            HTFlex(66).byteCount()

        is AndroidSystemApi.ScreenStatusBroadcastReceiver ->
            HTFlex(67).byteCount()

    }

    /**
     * Writes the tag and then the payload fields into the buffer, in the same order that Parser
     * reads them. No length or terminator is written around a record, so a reader can find where a
     * record ends only by decoding its tag and then its fields.
     */
    override fun print(buffer: ByteBuffer) {
        when (this) {

            is AndroidSystemApi.ActivityManager ->
                HTFlex(0).print(buffer)

            is AndroidSystemApi.ApplicationInfoGetManifestMetadata ->
                HTFlex(1).print(buffer)

            is AndroidSystemApi.ApplicationInfoGetDataDir ->
                HTFlex(2).print(buffer)

            is AndroidSystemApi.BatteryBroadcastReceiver ->
                HTFlex(3).print(buffer)

            is AndroidSystemApi.BatteryManager ->
                HTFlex(4).print(buffer)

            is AndroidSystemApi.BatteryManagerGetBatteryStatus ->
                HTFlex(5).print(buffer)

            is AndroidSystemApi.BatteryManagerGetIntProperty -> {
                // The tag goes first because Parser must read it to know that an HTInt follows. If
                // these two calls were swapped, the int's bytes would be read as the tag.
                HTFlex(6).print(buffer)
                hTInt.print(buffer)
            }

            is AndroidSystemApi.Callback ->
                HTFlex(7).print(buffer)

            is AndroidSystemApi.CallbackExecutionThread ->
                HTFlex(8).print(buffer)

            is AndroidSystemApi.ContentResolver ->
                HTFlex(9).print(buffer)

            is AndroidSystemApi.Context ->
                HTFlex(10).print(buffer)

            is AndroidSystemApi.ContextCheckPermission ->
                HTFlex(11).print(buffer)

            is AndroidSystemApi.ContextGetContentResolver ->
                HTFlex(12).print(buffer)

            is AndroidSystemApi.ContextGetDrawable -> {
                // Tag 13 carries one HTInt, laid out the same way as tag 6, so the bytes after the
                // tag are decoded identically for both. Only the tag value tells the two variants
                // apart.
                HTFlex(13).print(buffer)
                hTInt.print(buffer)
            }

            is AndroidSystemApi.ContextGetFilesDir ->
                HTFlex(14).print(buffer)

            is AndroidSystemApi.ContextGetPackageManager ->
                HTFlex(15).print(buffer)

            is AndroidSystemApi.ContextGetPackageName ->
                HTFlex(16).print(buffer)

            is AndroidSystemApi.ContextGetString -> {
                // Tag 17 is the third variant whose payload is a single HTInt. The field is
                // written after the tag so that Parser can select ContextGetString before reading
                // it.
                HTFlex(17).print(buffer)
                hTInt.print(buffer)
            }

            is AndroidSystemApi.ContextStartService ->
                HTFlex(18).print(buffer)

            is AndroidSystemApi.ContextStartForegroundService ->
                HTFlex(19).print(buffer)

            is AndroidSystemApi.Continuation ->
                HTFlex(20).print(buffer)

            is AndroidSystemApi.ForegroundService ->
                HTFlex(21).print(buffer)

            is AndroidSystemApi.GetSystemService -> {
                // Only this variant carries a ServiceName. Its size and encoding come from
                // ServiceName's own byteCount and print, so a change to ServiceName's format
                // changes this record without any edit here.
                HTFlex(22).print(buffer)
                serviceName.print(buffer)
            }

            is AndroidSystemApi.GetSystemAvailableFeatures ->
                HTFlex(23).print(buffer)

            is AndroidSystemApi.IntentConstructor ->
                HTFlex(24).print(buffer)

            is AndroidSystemApi.IntentGetBooleanExtra -> {
                // Tags 25, 26 and 27 each carry one HTString and have identical payload layouts.
                // Writing the wrong tag in any of these branches would still produce bytes that
                // parse cleanly, just into a different variant.
                HTFlex(25).print(buffer)
                hTString.print(buffer)
            }

            is AndroidSystemApi.IntentGetByteArrayExtra -> {
                HTFlex(26).print(buffer)
                hTString.print(buffer)
            }

            is AndroidSystemApi.IntentGetIntExtra -> {
                HTFlex(27).print(buffer)
                hTString.print(buffer)
            }

            is AndroidSystemApi.IntentPutExtraBoolean -> {
                // Two-field record: the string goes first and the boolean second. Parser's branch
                // for tag 28 reads them in this same order; swapping the lines here would make the
                // boolean's bytes be parsed as a string.
                HTFlex(28).print(buffer)
                hTString.print(buffer)
                hTBoolean.print(buffer)
            }

            is AndroidSystemApi.IntentPutExtraByteArray -> {
                // The string comes before the byte array, matching the argument order in Parser's
                // branch for tag 29.
                HTFlex(29).print(buffer)
                hTString.print(buffer)
                hTByteArray.print(buffer)
            }

            is AndroidSystemApi.IntentPutExtraInt -> {
                // Worked trace: IntentPutExtraInt(s, i) writes HTFlex(30), then s, then i. Parsing
                // those bytes reads 30, picks this variant, and then reads s followed by i. This
                // gives back an equal data class, since equality compares both fields.
                HTFlex(30).print(buffer)
                hTString.print(buffer)
                hTInt.print(buffer)
            }

            is AndroidSystemApi.LifecycleAddObserver ->
                HTFlex(31).print(buffer)

            is AndroidSystemApi.LifecycleOwnerGetLifecycle ->
                HTFlex(32).print(buffer)

            is AndroidSystemApi.LocationProviderBroadcastReceiver ->
                HTFlex(33).print(buffer)

            is AndroidSystemApi.LocationManager ->
                HTFlex(34).print(buffer)

            is AndroidSystemApi.ManifestMetadata ->
                HTFlex(35).print(buffer)

            is AndroidSystemApi.NotificationBuilder ->
                HTFlex(36).print(buffer)

            is AndroidSystemApi.NotificationBuilderSetContentText ->
                HTFlex(37).print(buffer)

            is AndroidSystemApi.NotificationBuilderSetContentTitle ->
                HTFlex(38).print(buffer)

            is AndroidSystemApi.NotificationBuilderSetForegroundServiceBehavior ->
                HTFlex(39).print(buffer)

            is AndroidSystemApi.NotificationBuilderSetOngoing ->
                HTFlex(40).print(buffer)

            is AndroidSystemApi.NotificationBuilderSetSmallIcon -> {
                // Tag 41 is the only NotificationBuilder variant with a payload, an HTInt. The
                // other builder variants, tags 36 to 40, are written as the tag alone.
                HTFlex(41).print(buffer)
                hTInt.print(buffer)
            }

            is AndroidSystemApi.NotificationManager ->
                HTFlex(42).print(buffer)

            is AndroidSystemApi.NotificationManagerCreateNotificationChannel ->
                HTFlex(43).print(buffer)

            is AndroidSystemApi.PackageInfo ->
                HTFlex(44).print(buffer)

            is AndroidSystemApi.PackageInfoGetApplicationInfo ->
                HTFlex(45).print(buffer)

            is AndroidSystemApi.PackageManager ->
                HTFlex(46).print(buffer)

            is AndroidSystemApi.PackageManagerGetPackageInfo ->
                HTFlex(47).print(buffer)

            is AndroidSystemApi.PackageName ->
                HTFlex(48).print(buffer)

            is AndroidSystemApi.PowerManager ->
                HTFlex(49).print(buffer)

            is AndroidSystemApi.ProcessLifecycleOwnerGet ->
                HTFlex(50).print(buffer)

            is AndroidSystemApi.RegisterReceiver ->
                HTFlex(51).print(buffer)

            is AndroidSystemApi.ResultGetResult ->
                HTFlex(52).print(buffer)

            is AndroidSystemApi.ResultGetException ->
                HTFlex(53).print(buffer)

            is AndroidSystemApi.SensorManagerGetDefaultSensor ->
                HTFlex(54).print(buffer)

            is AndroidSystemApi.SensorManagerRegisterListener ->
                HTFlex(55).print(buffer)

            is AndroidSystemApi.SensorManagerUnregisterListener ->
                HTFlex(56).print(buffer)

            is AndroidSystemApi.SensorEventListenerOnSensorChanged ->
                HTFlex(57).print(buffer)

            is AndroidSystemApi.SensorEventListenerOnAccuracyChanged ->
                HTFlex(58).print(buffer)

            is AndroidSystemApi.ServiceStartForeground ->
                HTFlex(59).print(buffer)

            is AndroidSystemApi.ServiceStopForeground ->
                HTFlex(60).print(buffer)

            is AndroidSystemApi.ServiceStopSelf ->
                HTFlex(61).print(buffer)

            is AndroidSystemApi.SettingsSecureGetStringAndroidId ->
                HTFlex(62).print(buffer)

            is AndroidSystemApi.TelephonyManager ->
                HTFlex(63).print(buffer)

            is AndroidSystemApi.TelephonyManagerGetNetworkOperatorName ->
                HTFlex(64).print(buffer)

            is AndroidSystemApi.TimezoneGetDefault ->
                HTFlex(65).print(buffer)

            is AndroidSystemApi.TimezoneGetId ->
                HTFlex(66).print(buffer)

            is AndroidSystemApi.ScreenStatusBroadcastReceiver ->
                HTFlex(67).print(buffer)

        }
    }

    /**
     * Variants declared as object carry no data. They are encoded as their tag only, so their
     * byteCount is just the tag's size.
     */
    object ActivityManager : AndroidSystemApi()

    object ApplicationInfoGetManifestMetadata : AndroidSystemApi()

    object ApplicationInfoGetDataDir : AndroidSystemApi()

    object BatteryBroadcastReceiver : AndroidSystemApi()

    object BatteryManager : AndroidSystemApi()

    object BatteryManagerGetBatteryStatus : AndroidSystemApi()

    /**
     * Variants declared as data class carry payload fields. Their equality and hashCode come from
     * those fields, so two records with the same tag but different ints are not equal.
     */
    data class BatteryManagerGetIntProperty(
        val hTInt: HTInt,
    ) : AndroidSystemApi()

    object Callback : AndroidSystemApi()

    object CallbackExecutionThread : AndroidSystemApi()

    object ContentResolver : AndroidSystemApi()

    object Context : AndroidSystemApi()

    object ContextCheckPermission : AndroidSystemApi()

    object ContextGetContentResolver : AndroidSystemApi()

    /**
     * The single HTInt here is the only field, written after tag 13.
     */
    data class ContextGetDrawable(
        val hTInt: HTInt,
    ) : AndroidSystemApi()

    object ContextGetFilesDir : AndroidSystemApi()

    object ContextGetPackageManager : AndroidSystemApi()

    object ContextGetPackageName : AndroidSystemApi()

    data class ContextGetString(
        val hTInt: HTInt,
    ) : AndroidSystemApi()

    object ContextStartService : AndroidSystemApi()

    object ContextStartForegroundService : AndroidSystemApi()

    object Continuation : AndroidSystemApi()

    object ForegroundService : AndroidSystemApi()

    /**
     * This is the one variant whose payload type is ServiceName rather than an HT-prefixed
     * primitive. It is read with ServiceName.Parser.
     */
    data class GetSystemService(
        val serviceName: ServiceName,
    ) : AndroidSystemApi()

    object GetSystemAvailableFeatures : AndroidSystemApi()

    object IntentConstructor : AndroidSystemApi()

    /**
     * The three IntentGet variants have the same shape. Only the class, and the tag mapped to it,
     * tells them apart.
     */
    data class IntentGetBooleanExtra(
        val hTString: HTString,
    ) : AndroidSystemApi()

    data class IntentGetByteArrayExtra(
        val hTString: HTString,
    ) : AndroidSystemApi()

    data class IntentGetIntExtra(
        val hTString: HTString,
    ) : AndroidSystemApi()

    /**
     * The field order in this constructor matches the order in which print writes the fields and
     * Parser reads them.
     */
    data class IntentPutExtraBoolean(
        val hTString: HTString,
        val hTBoolean: HTBoolean,
    ) : AndroidSystemApi()

    data class IntentPutExtraByteArray(
        val hTString: HTString,
        val hTByteArray: HTByteArray,
    ) : AndroidSystemApi()

    data class IntentPutExtraInt(
        val hTString: HTString,
        val hTInt: HTInt,
    ) : AndroidSystemApi()

    object LifecycleAddObserver : AndroidSystemApi()

    object LifecycleOwnerGetLifecycle : AndroidSystemApi()

    object LocationProviderBroadcastReceiver : AndroidSystemApi()

    object LocationManager : AndroidSystemApi()

    object ManifestMetadata : AndroidSystemApi()

    object NotificationBuilder : AndroidSystemApi()

    object NotificationBuilderSetContentText : AndroidSystemApi()

    object NotificationBuilderSetContentTitle : AndroidSystemApi()

    object NotificationBuilderSetForegroundServiceBehavior : AndroidSystemApi()

    object NotificationBuilderSetOngoing : AndroidSystemApi()

    /**
     * This is the only data class among the NotificationBuilder variants.
     */
    data class NotificationBuilderSetSmallIcon(
        val hTInt: HTInt,
    ) : AndroidSystemApi()

    object NotificationManager : AndroidSystemApi()

    object NotificationManagerCreateNotificationChannel : AndroidSystemApi()

    object PackageInfo : AndroidSystemApi()

    object PackageInfoGetApplicationInfo : AndroidSystemApi()

    object PackageManager : AndroidSystemApi()

    object PackageManagerGetPackageInfo : AndroidSystemApi()

    object PackageName : AndroidSystemApi()

    object PowerManager : AndroidSystemApi()

    object ProcessLifecycleOwnerGet : AndroidSystemApi()

    object RegisterReceiver : AndroidSystemApi()

    object ResultGetResult : AndroidSystemApi()

    object ResultGetException : AndroidSystemApi()

    object SensorManagerGetDefaultSensor : AndroidSystemApi()

    object SensorManagerRegisterListener : AndroidSystemApi()

    object SensorManagerUnregisterListener : AndroidSystemApi()

    object SensorEventListenerOnSensorChanged : AndroidSystemApi()

    object SensorEventListenerOnAccuracyChanged : AndroidSystemApi()

    object ServiceStartForeground : AndroidSystemApi()

    object ServiceStopForeground : AndroidSystemApi()

    object ServiceStopSelf : AndroidSystemApi()

    object SettingsSecureGetStringAndroidId : AndroidSystemApi()

    object TelephonyManager : AndroidSystemApi()

    object TelephonyManagerGetNetworkOperatorName : AndroidSystemApi()

    object TimezoneGetDefault : AndroidSystemApi()

    object TimezoneGetId : AndroidSystemApi()

    /**
     * Declared last and given the highest tag, 67. The tag values follow the when branches rather
     * than the order of declaration or of names, so moving declarations around does not change the
     * encoding.
     */
    object ScreenStatusBroadcastReceiver : AndroidSystemApi()

    /**
     * The supertype is written with its full package name because, inside AndroidSystemApi, the
     * simple name Parser refers to this nested object itself.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<AndroidSystemApi> {
        // Reads one HTFlex tag, then calls the payload parsers for that tag on the same buffer, in
        // the order print wrote them. Tags with no payload return the shared object instance, so a
        // parsed value is identical (===) to the constant. Any tag outside 0 to 67 throws
        // UnsupportedOperationException rather than returning null.
        override fun parse(buffer: ByteBuffer): AndroidSystemApi {
            // The leading flex value is the variant tag
            return when (HTFlex.Parser.parse(buffer).value) {

                // The object is returned as-is, and no bytes beyond the tag are read for this
                // case.
                0 -> ActivityManager

                1 -> ApplicationInfoGetManifestMetadata

                2 -> ApplicationInfoGetDataDir

                3 -> BatteryBroadcastReceiver

                // The fully qualified name points to the same nested object that the short name
                // BatteryManager would resolve to, so the result is the same.
                4 -> com.dranetec.sdk.android.types.AndroidSystemApi.BatteryManager

                5 -> BatteryManagerGetBatteryStatus

                // Worked trace: if the tag reads 6, the next bytes are decoded as an HTInt and
                // wrapped in BatteryManagerGetIntProperty. This mirrors print, which writes
                // HTFlex(6) and then hTInt.
                6 -> BatteryManagerGetIntProperty(
                    HTInt.Parser.parse(buffer)
                )

                7 -> Callback

                8 -> CallbackExecutionThread

                9 -> ContentResolver

                10 -> Context

                11 -> ContextCheckPermission

                12 -> com.dranetec.sdk.android.types.AndroidSystemApi.ContextGetContentResolver

                13 -> ContextGetDrawable(
                    HTInt.Parser.parse(buffer)
                )

                14 -> ContextGetFilesDir

                15 -> ContextGetPackageManager

                16 -> ContextGetPackageName

                17 -> ContextGetString(
                    HTInt.Parser.parse(buffer)
                )

                18 -> ContextStartService

                19 -> ContextStartForegroundService

                20 -> Continuation

                21 -> com.dranetec.sdk.android.types.AndroidSystemApi.ForegroundService

                // For tag 22, the bytes after the tag are handed to ServiceName.Parser, whatever
                // ServiceName's encoding is.
                22 -> GetSystemService(
                    ServiceName.Parser.parse(buffer)
                )

                23 -> com.dranetec.sdk.android.types.AndroidSystemApi.GetSystemAvailableFeatures

                24 -> com.dranetec.sdk.android.types.AndroidSystemApi.IntentConstructor

                // Tags 25 to 27 all read a single HTString at this point. Which class is built
                // depends only on the tag.
                25 -> IntentGetBooleanExtra(
                    HTString.Parser.parse(buffer)
                )

                26 -> IntentGetByteArrayExtra(
                    HTString.Parser.parse(buffer)
                )

                27 -> IntentGetIntExtra(
                    HTString.Parser.parse(buffer)
                )

                // Kotlin evaluates constructor arguments left to right, so the HTString is read
                // before the HTBoolean. This matches the write order in print for tag 28.
                28 -> IntentPutExtraBoolean(
                    HTString.Parser.parse(buffer),
                    HTBoolean.Parser.parse(buffer)
                )

                // The string is read first and then the byte array, following the same
                // left-to-right rule as tag 28.
                29 -> IntentPutExtraByteArray(
                    HTString.Parser.parse(buffer),
                    HTByteArray.Parser.parse(buffer)
                )

                // Tag 30 reads the string and then the int, completing the trace described at
                // print's IntentPutExtraInt branch.
                30 -> IntentPutExtraInt(
                    HTString.Parser.parse(buffer),
                    HTInt.Parser.parse(buffer)
                )

                31 -> LifecycleAddObserver

                32 -> LifecycleOwnerGetLifecycle

                33 -> LocationProviderBroadcastReceiver

                34 -> LocationManager

                35 -> ManifestMetadata

                36 -> NotificationBuilder

                37 -> NotificationBuilderSetContentText

                38 -> NotificationBuilderSetContentTitle

                39 -> NotificationBuilderSetForegroundServiceBehavior

                40 -> NotificationBuilderSetOngoing

                // Tag 41 reads one HTInt after the tag, the same way as tags 6, 13 and 17.
                41 -> NotificationBuilderSetSmallIcon(
                    HTInt.Parser.parse(buffer)
                )

                42 -> com.dranetec.sdk.android.types.AndroidSystemApi.NotificationManager

                43 -> NotificationManagerCreateNotificationChannel

                44 -> PackageInfo

                45 -> PackageInfoGetApplicationInfo

                46 -> PackageManager

                47 -> PackageManagerGetPackageInfo

                48 -> PackageName

                49 -> com.dranetec.sdk.android.types.AndroidSystemApi.PowerManager

                50 -> ProcessLifecycleOwnerGet

                51 -> RegisterReceiver

                52 -> ResultGetResult

                53 -> ResultGetException

                54 -> SensorManagerGetDefaultSensor

                55 -> SensorManagerRegisterListener

                56 -> SensorManagerUnregisterListener

                57 -> SensorEventListenerOnSensorChanged

                58 -> SensorEventListenerOnAccuracyChanged

                59 -> ServiceStartForeground

                60 -> ServiceStopForeground

                61 -> ServiceStopSelf

                62 -> SettingsSecureGetStringAndroidId

                63 -> com.dranetec.sdk.android.types.AndroidSystemApi.TelephonyManager

                64 -> TelephonyManagerGetNetworkOperatorName

                65 -> TimezoneGetDefault

                66 -> TimezoneGetId

                // Tag 67 is the last value accepted. A new variant needs a new case added here as
                // well as in byteCount and print, or its bytes will fall through to the else
                // branch and throw.
                67 -> ScreenStatusBroadcastReceiver

                else -> throw UnsupportedOperationException("Unknown tag for AndroidSystemApi")
            }
        }
    }
}
