/*
 * Identifies an Android system API, optionally with one argument, and converts it to and from
 * bytes. Each variant is written as an HTFlex tag number from 0 to 40. Five variants are followed
 * by a payload: BatteryManagerGetIntProperty and ContextGetText carry an HTInt, GetSystemService
 * carries a ServiceName, and IntentGetBooleanExtra and IntentGetIntExtra carry an HTString.
 * byteCount, print and Parser.parse each use the same tag table and the same tag-then-payload
 * order, so a value written by print reads back as an equal value.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * The wire format identifies a variant only by its tag number. A new variant needs matching
 * branches with the same tag in byteCount, print and Parser. The compiler flags a missing branch
 * in the first two because those `when` expressions are exhaustive over the sealed type. Parser
 * has an else branch, so a tag missing there only shows up at runtime as an exception.
 */
sealed class AndroidSystemApi: HTPrintable {

  object ActivityManager: AndroidSystemApi()

  object BatteryBroadcastReceiver: AndroidSystemApi()

  object BatteryManager: AndroidSystemApi()

  object BatteryManagerGetBatteryStatus: AndroidSystemApi()

  /**
   * As a data class, two instances are equal when their hTInt payloads are equal. This is what
   * lets a parsed value compare equal to the value that was printed.
   */
  data class BatteryManagerGetIntProperty(val hTInt: HTInt): AndroidSystemApi()

  object Callback: AndroidSystemApi()

  object CallbackExecutionThread: AndroidSystemApi()

  object ContentResolver: AndroidSystemApi()

  object Context: AndroidSystemApi()

  object ContextGetContentResolver: AndroidSystemApi()

  object ContextGetPackageManager: AndroidSystemApi()

  object ContextGetPackageName: AndroidSystemApi()

  data class ContextGetText(val hTInt: HTInt): AndroidSystemApi()

  object Continuation: AndroidSystemApi()

  object ForegroundService: AndroidSystemApi()

  /**
   * The ServiceName is encoded by its own byteCount and print, right after tag 15.
   */
  data class GetSystemService(val serviceName: ServiceName): AndroidSystemApi()

  object GetSystemAvailableFeatures: AndroidSystemApi()

  data class IntentGetBooleanExtra(val hTString: HTString): AndroidSystemApi()

  data class IntentGetIntExtra(val hTString: HTString): AndroidSystemApi()

  object LocationProviderBroadcastReceiver: AndroidSystemApi()

  object LocationManager: AndroidSystemApi()

  object ManifestMetadata: AndroidSystemApi()

  object NotificationBuilder: AndroidSystemApi()

  object NotificationManager: AndroidSystemApi()

  object NotificationManagerCreateNotificationChannel: AndroidSystemApi()

  object PackageInfo: AndroidSystemApi()

  object PackageInfoGetManifestMetadata: AndroidSystemApi()

  object PackageInfoGetApplicationInfo: AndroidSystemApi()

  object PackageManager: AndroidSystemApi()

  object PackageManagerGetPackageInfo: AndroidSystemApi()

  object PackageName: AndroidSystemApi()

  object PowerManager: AndroidSystemApi()

  object RegisterReceiver: AndroidSystemApi()

  object ResultGetResult: AndroidSystemApi()

  object ResultGetException: AndroidSystemApi()

  object ServiceStartForeground: AndroidSystemApi()

  object SettingsSecureGetStringAndroidId: AndroidSystemApi()

  object TelephonyManager: AndroidSystemApi()

  object TelephonyManagerGetNetworkOperatorName: AndroidSystemApi()

  object TimezoneGetDefault: AndroidSystemApi()

  object TimezoneGetId: AndroidSystemApi()

  /**
   * Adds the tag's size to the payload's size, if there is one. For IntentGetIntExtra(s), the
   * result is HTFlex(18).byteCount() + s.byteCount(). This must equal the number of bytes print
   * writes for the same value, so the tag numbers here must stay identical to those in print.
   */
  override fun byteCount(): Int {
    // Each branch builds a fresh HTFlex only to measure it; the variant itself stores no tag.
    return when (this) {
      is ActivityManager -> HTFlex(0).byteCount()
      is BatteryBroadcastReceiver -> HTFlex(1).byteCount()
      is BatteryManager -> HTFlex(2).byteCount()
      is BatteryManagerGetBatteryStatus -> HTFlex(3).byteCount()
      is BatteryManagerGetIntProperty -> HTFlex(4).byteCount() + hTInt.byteCount()
      is Callback -> HTFlex(5).byteCount()
      is CallbackExecutionThread -> HTFlex(6).byteCount()
      is ContentResolver -> HTFlex(7).byteCount()
      is Context -> HTFlex(8).byteCount()
      is ContextGetContentResolver -> HTFlex(9).byteCount()
      is ContextGetPackageManager -> HTFlex(10).byteCount()
      is ContextGetPackageName -> HTFlex(11).byteCount()
      is ContextGetText -> HTFlex(12).byteCount() + hTInt.byteCount()
      is Continuation -> HTFlex(13).byteCount()
      is ForegroundService -> HTFlex(14).byteCount()
      is GetSystemService -> HTFlex(15).byteCount() + serviceName.byteCount()
      is GetSystemAvailableFeatures -> HTFlex(16).byteCount()
      is IntentGetBooleanExtra -> HTFlex(17).byteCount() + hTString.byteCount()
      is IntentGetIntExtra -> HTFlex(18).byteCount() + hTString.byteCount()
      is LocationProviderBroadcastReceiver -> HTFlex(19).byteCount()
      is LocationManager -> HTFlex(20).byteCount()
      is ManifestMetadata -> HTFlex(21).byteCount()
      is NotificationBuilder -> HTFlex(22).byteCount()
      is NotificationManager -> HTFlex(23).byteCount()
      is NotificationManagerCreateNotificationChannel -> HTFlex(24).byteCount()
      is PackageInfo -> HTFlex(25).byteCount()
      is PackageInfoGetManifestMetadata -> HTFlex(26).byteCount()
      is PackageInfoGetApplicationInfo -> HTFlex(27).byteCount()
      is PackageManager -> HTFlex(28).byteCount()
      is PackageManagerGetPackageInfo -> HTFlex(29).byteCount()
      is PackageName -> HTFlex(30).byteCount()
      is PowerManager -> HTFlex(31).byteCount()
      is RegisterReceiver -> HTFlex(32).byteCount()
      is ResultGetResult -> HTFlex(33).byteCount()
      is ResultGetException -> HTFlex(34).byteCount()
      is ServiceStartForeground -> HTFlex(35).byteCount()
      is SettingsSecureGetStringAndroidId -> HTFlex(36).byteCount()
      is TelephonyManager -> HTFlex(37).byteCount()
      is TelephonyManagerGetNetworkOperatorName -> HTFlex(38).byteCount()
      is TimezoneGetDefault -> HTFlex(39).byteCount()
      is TimezoneGetId -> HTFlex(40).byteCount()
    }
  }

  /**
   * Writes the tag, then the payload if there is one, in the order Parser.parse reads them back.
   * The buffer must have room for byteCount() bytes.
   */
  override fun print(buffer: ByteBuffer) {
    when (this) {
      is ActivityManager -> HTFlex(0).print(buffer)
      is BatteryBroadcastReceiver -> HTFlex(1).print(buffer)
      is BatteryManager -> HTFlex(2).print(buffer)
      is BatteryManagerGetBatteryStatus -> HTFlex(3).print(buffer)
      is BatteryManagerGetIntProperty -> {
        // The tag has to come before the payload, because the parser decides which payload type to
        // read from the tag.
        HTFlex(4).print(buffer)
        hTInt.print(buffer)
      }
      is Callback -> HTFlex(5).print(buffer)
      is CallbackExecutionThread -> HTFlex(6).print(buffer)
      is ContentResolver -> HTFlex(7).print(buffer)
      is Context -> HTFlex(8).print(buffer)
      is ContextGetContentResolver -> HTFlex(9).print(buffer)
      is ContextGetPackageManager -> HTFlex(10).print(buffer)
      is ContextGetPackageName -> HTFlex(11).print(buffer)
      is ContextGetText -> {
        HTFlex(12).print(buffer)
        hTInt.print(buffer)
      }
      is Continuation -> HTFlex(13).print(buffer)
      is ForegroundService -> HTFlex(14).print(buffer)
      is GetSystemService -> {
        HTFlex(15).print(buffer)
        serviceName.print(buffer)
      }
      is GetSystemAvailableFeatures -> HTFlex(16).print(buffer)
      is IntentGetBooleanExtra -> {
        HTFlex(17).print(buffer)
        hTString.print(buffer)
      }
      is IntentGetIntExtra -> {
        HTFlex(18).print(buffer)
        hTString.print(buffer)
      }
      is LocationProviderBroadcastReceiver -> HTFlex(19).print(buffer)
      is LocationManager -> HTFlex(20).print(buffer)
      is ManifestMetadata -> HTFlex(21).print(buffer)
      is NotificationBuilder -> HTFlex(22).print(buffer)
      is NotificationManager -> HTFlex(23).print(buffer)
      is NotificationManagerCreateNotificationChannel -> HTFlex(24).print(buffer)
      is PackageInfo -> HTFlex(25).print(buffer)
      is PackageInfoGetManifestMetadata -> HTFlex(26).print(buffer)
      is PackageInfoGetApplicationInfo -> HTFlex(27).print(buffer)
      is PackageManager -> HTFlex(28).print(buffer)
      is PackageManagerGetPackageInfo -> HTFlex(29).print(buffer)
      is PackageName -> HTFlex(30).print(buffer)
      is PowerManager -> HTFlex(31).print(buffer)
      is RegisterReceiver -> HTFlex(32).print(buffer)
      is ResultGetResult -> HTFlex(33).print(buffer)
      is ResultGetException -> HTFlex(34).print(buffer)
      is ServiceStartForeground -> HTFlex(35).print(buffer)
      is SettingsSecureGetStringAndroidId -> HTFlex(36).print(buffer)
      is TelephonyManager -> HTFlex(37).print(buffer)
      is TelephonyManagerGetNetworkOperatorName -> HTFlex(38).print(buffer)
      is TimezoneGetDefault -> HTFlex(39).print(buffer)
      is TimezoneGetId -> HTFlex(40).print(buffer)
    }
  }

  /**
   * The supertype is written with its package name so that it refers to the generic parser
   * interface, not to this nested object that has the same name.
   */
  object Parser: com.dranetec.sdk.android.types.Parser<AndroidSystemApi> {

    /**
     * Reads one tag from the buffer and, for the five payload variants, reads one more value from
     * the same buffer right after it.
     */
    override fun parse(buffer: ByteBuffer): AndroidSystemApi {
      // The tag is decoded first, and its integer value selects the branch. For example, value 15
      // makes ServiceName.Parser read the next bytes, and the result is GetSystemService with that
      // name.
      return when (HTFlex.Parser.parse(buffer).value) {
        // Argument-free variants return their singleton object, so a parsed value is the very same
        // instance that was printed.
        0 -> ActivityManager
        1 -> BatteryBroadcastReceiver
        2 -> BatteryManager
        3 -> BatteryManagerGetBatteryStatus
        // The HTInt is read only after tag 4 has been consumed, which mirrors the order in print.
        4 -> BatteryManagerGetIntProperty(hTInt = HTInt.Parser.parse(buffer))
        5 -> Callback
        6 -> CallbackExecutionThread
        7 -> ContentResolver
        8 -> Context
        9 -> ContextGetContentResolver
        10 -> ContextGetPackageManager
        11 -> ContextGetPackageName
        12 -> ContextGetText(hTInt = HTInt.Parser.parse(buffer))
        13 -> Continuation
        14 -> ForegroundService
        15 -> GetSystemService(serviceName = ServiceName.Parser.parse(buffer))
        16 -> GetSystemAvailableFeatures
        17 -> IntentGetBooleanExtra(hTString = HTString.Parser.parse(buffer))
        18 -> IntentGetIntExtra(hTString = HTString.Parser.parse(buffer))
        19 -> LocationProviderBroadcastReceiver
        20 -> LocationManager
        21 -> ManifestMetadata
        22 -> NotificationBuilder
        23 -> NotificationManager
        24 -> NotificationManagerCreateNotificationChannel
        25 -> PackageInfo
        26 -> PackageInfoGetManifestMetadata
        27 -> PackageInfoGetApplicationInfo
        28 -> PackageManager
        29 -> PackageManagerGetPackageInfo
        30 -> PackageName
        31 -> PowerManager
        32 -> RegisterReceiver
        33 -> ResultGetResult
        34 -> ResultGetException
        35 -> ServiceStartForeground
        36 -> SettingsSecureGetStringAndroidId
        37 -> TelephonyManager
        38 -> TelephonyManagerGetNetworkOperatorName
        39 -> TimezoneGetDefault
        // This is the highest tag. Any other value, including a negative one, reaches the else
        // branch and throws UnsupportedOperationException, whose message does not include the tag
        // that was read.
        40 -> TimezoneGetId
        else -> throw UnsupportedOperationException("Unknown tag for AndroidSystemApi")
      }
    }
  }
}
