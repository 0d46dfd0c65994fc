package com.dranetec.sdk.config

import com.google.gson.annotations.SerializedName
import com.dranetec.sdk.R
import com.dranetec.sdk.models.ActivityType
import com.dranetec.sdk.utils.DraneTecInitProvider

// Reads an integer resource from the application context.
internal fun getInteger(id: Int): Int =
    DraneTecInitProvider.applicationContext.resources.getInteger(id)

/**
 * Each default is read from app resources when the constructor runs, and only for arguments not
 * passed, so DraneTecInitProvider must already hold an application context. The backoff list
 * takes whatever length the resource array has, which may be empty.
 */
data class LocationConfig(

    @SerializedName("tracking_start_timeout")
    val trackingStartTimeout: Int = getInteger(R.integer.dranetec_tracking_start_timeout),

    @SerializedName("gps_waiting_timeout")
    val gpsWaitingTimeout: Int = getInteger(R.integer.dranetec_gps_waiting_timeout),

    @SerializedName("tracking_interval_location_unavailable")
    val intervalLocationUnavailable: Int = getInteger(R.integer.dranetec_tracking_interval_location_unavailable),

    // Defines the interval between two location updates for different activity states.
    // Values are specified in seconds.
    @SerializedName("tracking_interval_activity_run")
    val intervalActivityRun: Int = getInteger(R.integer.dranetec_tracking_interval_activity_run),

    @SerializedName("tracking_interval_activity_cycle")
    val intervalActivityCycle: Int = getInteger(R.integer.dranetec_tracking_interval_activity_cycle),

    @SerializedName("tracking_interval_activity_walk")
    val intervalActivityWalk: Int = getInteger(R.integer.dranetec_tracking_interval_activity_walk),

    @SerializedName("tracking_interval_activity_drive")
    val intervalActivityDrive: Int = getInteger(R.integer.dranetec_tracking_interval_activity_drive),

    // Interval for activity states without a dedicated value
    @SerializedName("tracking_interval_activity_moving")
    val intervalActivityMoving: Int = getInteger(R.integer.dranetec_tracking_interval_activity_moving),

    // Values are specified in seconds.
    @SerializedName("tracking_interval_activity_stop")
    val intervalActivityStop: Int = getInteger(R.integer.dranetec_tracking_interval_activity_stop),

    @SerializedName("tracking_interval_activity_stop_backoff")
    val intervalActivityStopBackoff: List<Int> = DraneTecInitProvider.applicationContext
        .resources
        .getIntArray(R.array.dranetec_tracking_interval_activity_stop)
        .asList()
) {

    // Returns the update interval in seconds. Any state not matched below falls back to
    // intervalActivityMoving.
    fun intervalForStateSeconds(state: ActivityType): Int {
        return when (state) {
            // Stop always maps to the single fixed interval here, never to the
            // intervalActivityStopBackoff list.
            ActivityType.stop    -> intervalActivityStop
            ActivityType.walk    -> intervalActivityWalk
            ActivityType.run     -> intervalActivityRun
            ActivityType.cycle   -> intervalActivityCycle
            ActivityType.drive   -> intervalActivityDrive
            else -> intervalActivityMoving
        }
    }
}
