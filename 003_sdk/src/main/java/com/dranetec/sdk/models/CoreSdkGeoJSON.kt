/*
 * Builds a GeoJSON Point from JVM-transient coordinate inputs.
 */
package com.dranetec.sdk.models

data class CoreSdkGeoJSON(
    @Transient private val latitude: Double,
    @Transient private val longitude: Double,
    @Transient private val altitude: Double
) {

    val type = "Point"

    /**
     * Longitude comes first, e.g. lat 52.5, lon 13.4 gives [13.4, 52.5, alt].
     */
    val coordinates = arrayOf(longitude, latitude, altitude)
}
