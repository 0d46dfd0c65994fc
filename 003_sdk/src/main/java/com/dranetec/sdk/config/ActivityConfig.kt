/*
 * Fixed activity-recognition settings: a confidence threshold of 70 and a 10,000 ms update
 * interval; defaultConfig returns a new instance.
 */
package com.dranetec.sdk.config

import java.util.concurrent.TimeUnit

class ActivityConfig : BaseConfig() {
    val activityRecognitionConfidenceThreshold: Short = 70
    val activityUpdatesIntervalMillis: Long = TimeUnit.SECONDS.toMillis(10)

    companion object {
        @JvmStatic
        fun defaultConfig() = ActivityConfig()
    }
}
