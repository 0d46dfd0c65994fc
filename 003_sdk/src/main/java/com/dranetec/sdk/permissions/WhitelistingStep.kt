/*
 * Suspends a coroutine until the whitelisting prompt has been dealt with. runStep resumes false at
 * once when state says the prompt was already handled, or when the device brand is not in
 * NEED_WHITELISTING. Otherwise it stores the continuation, registers with the default EventBus and
 * launches WhitelistingActivity. onWhitelistingFinished then unregisters, records the event's
 * promptShown in the shared SdkServiceState and resumes the stored continuation with that value.
 * Registration happens before the activity starts, so a finishing event cannot arrive unheard.
 */
package com.dranetec.sdk.permissions

import android.content.Context
import android.content.Intent

import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.utils.StaticUtilsAdapter

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

internal class WhitelistingStep(
    private val mContext: Context,
    private val state: SdkServiceState
) {

    /**
     * This is set only while a prompt is pending. It is cleared before resuming, so a repeated
     * event cannot resume the same continuation twice.
     */
    private var pendingContinuation: Continuation<Boolean>? = null

    suspend fun runStep(): Boolean {
        return suspendCoroutine {
            HTLogger.d(TAG, "Request whitelisting")
            if (state.whitelisted) {
                HTLogger.v(TAG, "Whitelisting prompt was already shown. Skipping...")
                it.resume(false)
            } else {
                if (NEED_WHITELISTING.contains(Brand.ofCurrentDevice)) {
                    pendingContinuation = it
                    EventBus.getDefault().register(this)
                    val intent = Intent(mContext, WhitelistingActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    mContext.startActivity(intent)
                } else {
                    HTLogger.v(TAG, "No whitelisting required for the device")
                    it.resume(false)
                }
            }
        }
    }

    @Subscribe
    fun onWhitelistingFinished(event: WhitelistingFinishedEvent) {
        HTLogger.d(TAG, "onWhitelistingFinished ${event.promptShown}")
        EventBus.getDefault().unregister(this)
        state.whitelisted = event.promptShown
        pendingContinuation?.let {
            pendingContinuation = null
            it.resume(event.promptShown)
        }
    }

    companion object {
        const val TAG = "WhitelistingStep"

        /**
         * This holds every brand except Other and Nokia, and keeps Google only when isEmulator
         * returns true. It is computed once, when the companion loads.
         */
        val NEED_WHITELISTING: List<Brand> = Brand.values().filter {
            it != Brand.Other
        }.filter {
            // Google devices are only included when running on an emulator
            !(it == Brand.Google && !StaticUtilsAdapter.sInstance.isEmulator())
        }.filter {
            it != Brand.Nokia
        }

    }
}
