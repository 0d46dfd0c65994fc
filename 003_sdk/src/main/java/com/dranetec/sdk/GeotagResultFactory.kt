/*
 * Builds geotag success and error results from GeoJSON locations.
 */
package com.dranetec.sdk

import com.dranetec.sdk.models.GeoJSONLocation

/**
 * A non-null expected location yields SuccessWithDeviation, whose distance in meters is truncated
 * to Int, so 12.9 m gives 12.
 */
fun createSuccess(current: GeoJSONLocation, expected: GeoJSONLocation?): GeotagResult.Success =
    expected?.let { GeotagResult.SuccessWithDeviation(current.asAndroidLocation(), current.asAndroidLocation().distanceTo(it.asAndroidLocation()).toInt()) }
        ?: GeotagResult.Success(current.asAndroidLocation())

fun createError(reason: GeotagResult.Error.Reason): GeotagResult.Error = GeotagResult.Error(reason)
