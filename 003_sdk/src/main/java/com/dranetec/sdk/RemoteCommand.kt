/*
 * Holds a remote command that Gson parses from the tracking, config and last_updated_at fields,
 * and applies it to the account's core SDK provider. Callers set eventHintPrefix before
 * executeCommand, because the prefix picks the start trigger and forms the stop reason.
 */
package com.dranetec.sdk

import com.google.gson.annotations.SerializedName
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.logger.HtLog
import com.dranetec.sdk.logger.Tags
import com.dranetec.sdk.repositories.AccountRepository
import com.dranetec.sdk.service.health.StartTrigger
import com.dranetec.sdk.utils.Injector
import kotlin.jvm.JvmField

data class RemoteCommand(
  @SerializedName("tracking") private val mTrackingCommand: String?,
  @SerializedName("config") private val mConfigUrl: String?,
  @SerializedName("last_updated_at") private val mLastChanged: String?
) {
  /**
   * A START command does something only when this equals PUSH or SYNC; any other prefix makes
   * START a no-op.
   */
  @JvmField
  var eventHintPrefix: String = ""

  fun executeCommand() {
    val accountRepository: AccountRepository = Injector.accountRepository
    // Without a valid account nothing runs, not even the config update.
    if (!accountRepository.isAccountValid) {
      return
    }
    val coreSDKProvider: CoreSDKProvider = Injector.getAccount(accountRepository).coreSDKProvider
    // Init command (start / stop)
    if (mTrackingCommand == START) {
      HtLog.d("execute L0 Command: starting tracking", Tags(this::class.java))
      if (eventHintPrefix == PUSH) {
        coreSDKProvider.startTrackingFromRemoteCommand(
          StartTrigger.PUSH,
          shouldRequestPermissionsIfMissing = false,
          mLastChanged
        )
      } else if (eventHintPrefix == SYNC) {
        coreSDKProvider.startTrackingFromRemoteCommand(
          StartTrigger.SYNC,
          shouldRequestPermissionsIfMissing = false,
          mLastChanged
        )
      }
    } else if (mTrackingCommand == STOP) {
      HtLog.d("execute L0 Command: stopping tracking", Tags(this::class.java))
      // The reason is the prefix plus "stop", such as push.stop or settings.stop; an empty prefix
      // gives just stop.
      coreSDKProvider.stopTrackingFromRemoteCommand("${eventHintPrefix}stop", mLastChanged)
    } else {
      HTLogger.w(TAG, "executeCommand: Can't parse command")
    }
    // updateRemoteConfig if provided
    if (mConfigUrl != null) {
      coreSDKProvider.updateConfig(mConfigUrl)
    }
  }


  companion object {
    const val SYNC = "settings."
    const val PUSH = "push."
    private const val STOP = "STOP"
    private const val START = "START"
    private const val TAG = "RemoteCommand"
  }
}
