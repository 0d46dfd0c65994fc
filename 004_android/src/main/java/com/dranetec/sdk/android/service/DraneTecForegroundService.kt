/*
 * Runs an Android foreground service that reports its lifecycle to the runtime. onCreate starts a
 * background HandlerThread, registers its looper and sends a CreateServiceCompleted action. Each
 * start command first promotes the service to foreground with a notification. It then reads the
 * internal call id that getIntent stored in the intent extras. A start id is confirmed at once. A
 * stop id is stored, the service leaves foreground and stopSelf is called. onDestroy quits the
 * thread and clears the registered looper before it confirms the stored stop id.
 */
package com.dranetec.sdk.android.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.HandlerThread
import android.os.IBinder
import android.os.Process
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.api.createForegroundNotification
import com.dranetec.sdk.android.runtime.callSystemApi
import com.dranetec.sdk.android.runtime.confirmServiceStart
import com.dranetec.sdk.android.runtime.confirmServiceStop
import com.dranetec.sdk.android.runtime.getDefaultHandleAction
import com.dranetec.sdk.android.runtime.registerForegroundServiceLooper
import com.dranetec.sdk.android.runtime.tryAsResult
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidShellStartForegroundServiceInternalCallId
import com.dranetec.sdk.android.types.AndroidShellStopForegroundServiceInternalCallId
import com.dranetec.sdk.android.types.AndroidSystemApi
import com.dranetec.sdk.android.types.ForegroundServiceAction
import com.dranetec.sdk.android.types.HTByteArray
import com.dranetec.sdk.android.types.HTPrintable
import com.dranetec.sdk.android.types.HTUnit
import com.dranetec.sdk.android.types.toHtResult
import com.dranetec.sdk.android.util.zip.zip

class DraneTecForegroundService : Service() {
    /**
     * Binding to this service isn't supported, so this always returns null.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Set only when thread setup in onCreate succeeds; onDestroy quits it and clears it.
     */
    private var handlerThread: HandlerThread? = null

    /**
     * Keeps the stop call id from stopService until onDestroy, so the stop is confirmed only once
     * the service is being destroyed.
     */
    private var confirmStopForegroundServiceInternalCallId: HTByteArray? = null

    companion object {
        private const val CONFIRMATION_START_INTERNAL_CALL_ID =
            "CONFIRMATION_START_INTERNAL_CALL_ID"
        private const val CONFIRMATION_STOP_INTERNAL_CALL_ID =
            "CONFIRMATION_STOP_INTERNAL_CALL_ID"
        private const val BACKGROUND_HANDLER_THREAD = "DRANETEC_HANDLER_THREAD"

        internal const val NOTIFICATION_ID: Int = 2137007

        /**
         * Puts the start id's raw bytes under the start key, where getConfirmationInternalCallId
         * reads them back as a start id.
         */
        fun getIntent(
            context: Context,
            internalCallID: AndroidShellStartForegroundServiceInternalCallId
        ): Intent =
            Intent(
                context,
                DraneTecForegroundService::class.java
            ).also {
                it.putExtra(
                    CONFIRMATION_START_INTERNAL_CALL_ID,
                    internalCallID.rawValue.value
                )
            }

        /**
         * Same as the start overload, but it uses the stop key, so the intent is read back as a
         * stop request.
         */
        fun getIntent(
            context: Context,
            internalCallID: AndroidShellStopForegroundServiceInternalCallId
        ): Intent =
            Intent(
                context,
                DraneTecForegroundService::class.java
            ).also {
                it.putExtra(
                    CONFIRMATION_STOP_INTERNAL_CALL_ID,
                    internalCallID.rawValue.value
                )
            }

        /**
         * The start key is checked before the stop key, so an intent that carries both counts as a
         * start. A null intent, or one with neither extra, yields a NullResult failure.
         */
        private fun getConfirmationInternalCallId(intent: Intent?): Result<HTPrintable, AndroidError> {
            intent?.getByteArrayExtra(CONFIRMATION_START_INTERNAL_CALL_ID)?.let {
                return Result.Success(
                    AndroidShellStartForegroundServiceInternalCallId(HTByteArray(it))
                )
            }
            intent?.getByteArrayExtra(CONFIRMATION_STOP_INTERNAL_CALL_ID)?.let {
                return Result.Success(
                    AndroidShellStopForegroundServiceInternalCallId(HTByteArray(it))
                )
            }
            return Result.Failure(AndroidError.NullResult(AndroidSystemApi.ForegroundService))
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The looper is registered inside tryAsResult, so a failure while creating or starting the
        // thread also prevents the CreateServiceCompleted action.
        tryAsResult {
            HandlerThread(BACKGROUND_HANDLER_THREAD, Process.THREAD_PRIORITY_BACKGROUND).apply {
                this.start()
                // getLooper waits until the started thread has created its looper.
                registerForegroundServiceLooper(this.looper)
            }
        }.map { handlerThread ->
            this.handlerThread = handlerThread
            Action.ForegroundService(
                ForegroundServiceAction.CreateServiceCompleted(
                    Result.Success<HTUnit, AndroidError>(HTUnit).toHtResult()
                )
            ).let {
                getDefaultHandleAction(it)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // startForeground is attempted before the id is examined, even for stop requests;
        // it.second is the call id taken from the intent.
        startServiceAsForeground().zip(getConfirmationInternalCallId(intent)).map {
            val internalCallId = it.second
            // getConfirmationInternalCallId returns only these two id types.
            when (internalCallId) {
                is AndroidShellStartForegroundServiceInternalCallId -> {
                    startService(internalCallId.rawValue)
                }
                is AndroidShellStopForegroundServiceInternalCallId -> {
                    stopService(internalCallId.rawValue)
                }
            }
        }
        // After the process is killed, the service isn't recreated until a new start intent
        // arrives.
        return START_NOT_STICKY
    }

    private fun startService(internallCallID: HTByteArray) {
        confirmServiceStart(AndroidShellStartForegroundServiceInternalCallId(internallCallID))
    }

    private fun stopService(internallCallID: HTByteArray) {
        // Stored before stopSelf so that onDestroy can confirm the stop.
        confirmStopForegroundServiceInternalCallId = internallCallID
        // STOP_FOREGROUND_REMOVE needs API 24; older versions use the boolean overload, where true
        // also removes the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }
        // stopSelf with no start id stops the service even if later start requests are pending.
        stopSelf()
    }

    private fun startServiceAsForeground(): Result<Unit, AndroidError> {
        // startForeground runs only if the notification was created, and it goes through
        // callSystemApi under ServiceStartForeground.
        return createForegroundNotification().flatMap {
            callSystemApi(AndroidSystemApi.ServiceStartForeground) {
                startForeground(
                    NOTIFICATION_ID,
                    it
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the field and the registered looper stops the quit thread from being reused.
        handlerThread?.quit()
        handlerThread = null
        registerForegroundServiceLooper(null)
        // The stop is confirmed after teardown; the id is then cleared so it can't be confirmed a
        // second time.
        confirmStopForegroundServiceInternalCallId?.let {
            confirmServiceStop(AndroidShellStopForegroundServiceInternalCallId(it))
            confirmStopForegroundServiceInternalCallId = null
        }
    }
}
