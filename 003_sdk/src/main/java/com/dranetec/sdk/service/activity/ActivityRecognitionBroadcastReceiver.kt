/*
 * Receives activity recognition broadcasts and republishes each extracted result on the default
 * EventBus as an ActivityRecognized event, so subscribers get results without handling intents.
 * Every broadcast is logged on arrival.
 */
package com.dranetec.sdk.service.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.location.ActivityRecognitionResult
import com.dranetec.sdk.logger.HTLogger

import org.greenrobot.eventbus.EventBus

internal class ActivityRecognitionBroadcastReceiver : BroadcastReceiver() {

    companion object {

        const val RECOGNIZED_ACTIVITY_REQUEST_CODE = 123

        private const val TAG = "ActivityRecognitionBroadcastReceiver"
    }

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        HTLogger.d(TAG, "Received recognized activity event")
        // Intents lacking a recognition result produce no event and only the arrival log line.
        if (ActivityRecognitionResult.hasResult(intent)) {
            val activityRecognitionResult =
                ActivityRecognitionResult.extractResult(intent)
            HTLogger.i(TAG, "Received L0 Activity Recognition result $activityRecognitionResult")
            EventBus.getDefault().post(ActivityRecognized(activityRecognitionResult))
        }
    }
}
