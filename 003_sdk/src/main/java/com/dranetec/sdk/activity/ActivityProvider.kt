/*
 * Feeds Google Play activity recognition and step counts to a listener while subscribed. subscribe
 * stores the activity listener, registers with the default EventBus, enables step updates and asks
 * Play services to deliver recognition results to a broadcast PendingIntent.
 * onActivityRecognitionResult takes ActivityRecognized events from the EventBus, maps the
 * confidences to an OSActivity, passes it on and marks the service alive. unsubscribe undoes all
 * three registrations, and updateDetectionInterval re-requests updates on the same PendingIntent.
 */
package com.dranetec.sdk.activity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.DetectedActivity
import com.dranetec.coresdk.android.model.OSActivity
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.service.activity.ActivityRecognitionBroadcastReceiver
import com.dranetec.sdk.service.activity.ActivityRecognized
import com.dranetec.sdk.service.recievers.StepsDataProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

internal class ActivityProvider(
    private val context: Context,
    private val sdkServiceState: SdkServiceState,
) {
    private val stepsDataProvider = StepsDataProvider(context)

    /**
     * Replaced on every subscribe; it stays set after unsubscribe, but no events reach it then.
     */
    private var activityListener: ((OSActivity) -> Unit)? = null

    /**
     * One PendingIntent with request code 123 is shared by subscribe, unsubscribe and
     * updateDetectionInterval, so Play services sees them as the same request. FLAG_MUTABLE on
     * Android 12+ lets the system add the result extras.
     */
    private val recognizedActivityBroadcastIntent: PendingIntent =
        Intent(context, ActivityRecognitionBroadcastReceiver::class.java).apply {
            putExtra("TEST_DRANETEC", "TEST123")
        }.let { intent ->
            PendingIntent.getBroadcast(
                context,
                123,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }

    fun subscribe(
        activityListener: (OSActivity) -> Unit,
        stepsUpdateListener: StepsDataProvider.StepsUpdateListener,
    ) {
        this.activityListener = activityListener
        // Routes ActivityRecognized events to onActivityRecognitionResult; a repeated subscribe
        // keeps the one registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        stepsDataProvider.enable(stepsUpdateListener)

        // Asks for a result about every 10 000 ms. Success and failure are only logged, so a
        // failed start still leaves the EventBus and step registrations active.
        ActivityRecognition.getClient(context)
            .requestActivityUpdates(10_000L, recognizedActivityBroadcastIntent)
            .addOnSuccessListener {
                HTLogger.i(TAG, "Activity Recognition Client started successfully")
            }
            .addOnFailureListener {
                HTLogger.e(TAG, "Activity Recognition Client starting failed")
            }
    }

    fun unsubscribe() {
        ActivityRecognition.getClient(context).removeActivityUpdates(recognizedActivityBroadcastIntent)
        EventBus.getDefault().unregister(this)
        stepsDataProvider.disable()
    }

    @Subscribe
    fun onActivityRecognitionResult(recognition: ActivityRecognized) {
        HTLogger.i(TAG, "Received activity recognition from EventBus $recognition")
        // A null result is ignored, so the listener is not called and lastAlive is not updated.
        recognition.result?.let { recognitionResult ->
            val osActivity = OSActivity(
                ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(recognitionResult.time),
                    ZoneId.of("UTC")
                ),
                recognitionResult.getActivityConfidence(DetectedActivity.IN_VEHICLE),
                recognitionResult.getActivityConfidence(DetectedActivity.ON_BICYCLE),
                recognitionResult.getActivityConfidence(DetectedActivity.ON_FOOT),
                recognitionResult.getActivityConfidence(DetectedActivity.RUNNING),
                recognitionResult.getActivityConfidence(DetectedActivity.STILL),
                recognitionResult.getActivityConfidence(DetectedActivity.TILTING),
                recognitionResult.getActivityConfidence(DetectedActivity.UNKNOWN),
                recognitionResult.getActivityConfidence(DetectedActivity.WALKING)
            )
            HTLogger.i(TAG, "Activity recognition mapped to OsActivity $osActivity")
            activityListener?.invoke(osActivity)
            // Runs only after a result is mapped, so lastAlive follows delivered recognitions.
            sdkServiceState.updateLastAlive()
        }
    }

    /**
     * Uses the same PendingIntent as subscribe, so the new interval in milliseconds replaces the
     * earlier request instead of adding a second one.
     */
    fun updateDetectionInterval(detectionInterval: Long) {
        ActivityRecognition.getClient(context).requestActivityUpdates(detectionInterval, recognizedActivityBroadcastIntent)
    }

    companion object {
        val TAG: String? = ActivityProvider::class.simpleName
    }
}
