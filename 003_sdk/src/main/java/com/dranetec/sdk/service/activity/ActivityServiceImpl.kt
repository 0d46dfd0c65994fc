/*
 * Tracks the user's physical activity during a session and turns each change into a queued event.
 * startService registers this object on the default EventBus and enables step counting. When fake
 * locations are allowed it just sets the activity to unknown; otherwise it asks Play services to
 * broadcast recognitions at the configured interval through the shared PendingIntent. Recognition
 * and transition results arrive as EventBus events. Each handler picks an ActivityType, attaches
 * step changes, enqueues the event only when sdkState reports a new activity, then resets the step
 * counter.
 */
package com.dranetec.sdk.service.activity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.DetectedActivity
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.logger.HtLog
import com.dranetec.sdk.logger.Tags
import com.dranetec.sdk.models.ActivityData
import com.dranetec.sdk.models.ActivityType
import com.dranetec.sdk.models.EventData
import com.dranetec.sdk.models.EventFactory
import com.dranetec.sdk.service.EventsQueue
import com.dranetec.sdk.service.HTService
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.service.recievers.StepsDataProvider
import com.dranetec.sdk.utils.Injector

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ActivityServiceImpl(
    private val context: Context,
    private val eventsQueue: EventsQueue,
    private val sdkState: SdkServiceState,
    private val config: HTConfig,
) : HTService {

    private val eventFactory = Injector.getEventFactory()
    /**
     * Lazy so that the request in startService and the removal in stopService use the same
     * PendingIntent.
     */
    private val recognizedActivityBroadcast: PendingIntent by lazy {
        createPendingIntent()
    }
    private val stepsDataProvider = StepsDataProvider(context)
    private var isServiceRunning = false
    /**
     * Read once at construction, so a later change in sdkState does not switch an already-built
     * service.
     */
    private val isFakeSession = !sdkState.isFakeLocationProhibited

    override fun startService() {
        HTLogger.d(TAG, "startService")
        // An early return on a second start avoids registering twice with EventBus, which throws
        // when a subscriber is already registered.
        if (isServiceRunning) {
            return
        }
        EventBus.getDefault().register(this)
        stepsDataProvider.enable()
        if (isFakeSession) {
            sdkState.updateActivity(ActivityType.unknown)
        } else {
            HTLogger.v(TAG, "Request to recognize ongoing activity")
            ActivityRecognition.getClient(context).requestActivityUpdates(
                config.activityConfig.activityUpdatesIntervalMillis,
                recognizedActivityBroadcast
            ).addOnSuccessListener {
                HTLogger.v(
                    TAG,
                    "Recognition broadcast request was sent successfully"
                )
            }.addOnFailureListener {
                HTLogger.e(TAG, "Failed to create recognition broadcast request ${it.message}")
            }
        }

        isServiceRunning = true
        HTLogger.v(TAG, "started activity service")
    }

    override fun stopService() {
        HTLogger.d(TAG, "stopping activity service")
        isServiceRunning = false
        ActivityRecognition.getClient(context).removeActivityUpdates(recognizedActivityBroadcast)
        EventBus.getDefault().unregister(this)
        stepsDataProvider.disable()
    }

    @Subscribe
    fun onActivityRecognitionResult(recognition: ActivityRecognized) {
        HtLog.v(
            "onActivityRecognitionResult ${recognition.result.probableActivities}",
            Tags(this::class.java)
        )
        if (isFakeSession) {
            return
        }
        val recognitionResult = recognition.result
        // Converts milliseconds to nanoseconds to match the transition handler's units; for
        // example, 5,000 ms becomes 5,000,000,000 ns.
        val stepsData =
            stepsDataProvider.getFineStepsChange(recognitionResult.elapsedRealtimeMillis * 1000000)

        // generate meaningful timestamp
        val earliestPossibleTimestamp = sdkState.sessionStart + 4
        // Keeps events from predating the session; with sessionStart 1000 and a result time of
        // 990, the event gets 1004.
        val assignedTimestamp = maxOf(earliestPossibleTimestamp, recognitionResult.time)

        // Only activity types found in ACTIVITY_MAPPING are considered, and the most confident one
        // wins; if none match, no event is produced.
        val mostProbableActivity: DetectedActivity =
            recognitionResult.probableActivities.filter { EventFactory.ACTIVITY_MAPPING.keys.contains(it.type) }
                .maxByOrNull { it.confidence } ?: return

        // Confidence must be strictly above 30 to use the mapped type, so 31 maps and 30 falls
        // back to unknown.
        val activityType = if (mostProbableActivity.confidence > 30) {
            EventFactory.ACTIVITY_MAPPING[mostProbableActivity.type] ?: return
        } else {
            ActivityType.unknown
        }

        val event = eventFactory.getActivityEvent(activityType, stepsData, assignedTimestamp)
            ?: return
        extractActivityType(event.data)
        val updated = sdkState.updateActivity(activityType)
        // When the activity is unchanged, the event is dropped and the step counter is not reset,
        // so the steps carry into the next event.
        if (!updated) {
            HTLogger.v(TAG, "Ignoring event for same activity $activityType")
            return
        }

        eventsQueue.sendEvents(listOf(event))
        // reset counter only after event is enqueued
        if (stepsData != null) {
            // Resets using the same snapshot that went into the event, so those steps are not
            // counted twice.
            stepsDataProvider.resetCounter(stepsData)
        }
    }

    @Subscribe
    fun onActivityTransitionResult(transition: ActivityTransitioned) {
        HTLogger.d(TAG, "Processing activity transition $transition")
        if (isFakeSession) {
            return
        }
        val stepsData =
            stepsDataProvider.getFineStepsChange(transition.result.elapsedRealTimeNanos)
        val event = eventFactory.getActivityEvent(transition.result, stepsData) ?: return
        val recognizedActivity = extractActivityType(event.data)
        val updated = sdkState.updateActivity(recognizedActivity)
        if (!updated) {
            HTLogger.v(TAG, "Ignoring event for same activity $recognizedActivity")
            return
        }
        eventsQueue.sendEvents(listOf(event))
        // reset counter only after event is enqueued
        if (stepsData != null) {
            stepsDataProvider.resetCounter(stepsData)
        }
    }

    /**
     * Falls back to unknown for event data that is not ActivityData, so updateActivity always gets
     * a value.
     */
    private fun extractActivityType(eventData: EventData): ActivityType {
        return if (eventData is ActivityData) {
            eventData.activityType
        } else {
            ActivityType.unknown
        }
    }

    /**
     * Uses request code 0 with an explicit receiver intent. FLAG_UPDATE_CURRENT reuses any
     * matching pending intent and replaces its extras. Android 12 and later require an explicit
     * mutability flag, and the intent is made mutable so Play services can add the recognition
     * result.
     */
    private fun createPendingIntent(): PendingIntent =
        PendingIntent.getBroadcast(
            context, 0, Intent(
                context,
                ActivityRecognitionBroadcastReceiver::class.java
            ), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

    companion object {
        private const val TAG = "ActivityServiceImpl"
    }
}
