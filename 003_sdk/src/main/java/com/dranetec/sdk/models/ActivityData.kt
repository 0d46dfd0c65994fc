package com.dranetec.sdk.models

import com.google.gson.annotations.SerializedName

/**
 * Activity data sent as [EventData].
 * @property activityType String
 * @property pedometer [StepsData]?
 */
data class ActivityData internal constructor(
    @SerializedName("value")
    val activityType: String,
    @SerializedName("pedometer")
    val pedometer: StepsData?
) : EventData
