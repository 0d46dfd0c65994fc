/*
 * A step count and its time delta, read and written by Gson under snake_case keys.
 */
package com.dranetec.sdk.models

import com.google.gson.annotations.SerializedName

data class StepsData(
    @SerializedName("number_of_steps")
    val numberOfSteps: Long,
    @SerializedName("time_delta")
    val timeDelta: Long
)
