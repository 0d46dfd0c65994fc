/*
 * Encodes a geofence that is either circular or a polygon. Each is written as an HTFlex tag, 0 for
 * Circular and 1 for Polygon, followed by the wrapped geofence's own encoding.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class Geofence: HTPrintable {
    data class Circular(val circularGeofence: com.dranetec.sdk.android.types.CircularGeofence) : Geofence()
    data class Polygon(val polygonGeofence: com.dranetec.sdk.android.types.PolygonGeofence) : Geofence()
    /**
     * The size is the tag's size plus the payload's, which matches what print writes for the same
     * case.
     */
    override fun byteCount(): Int {
        return when (this) {
            is Circular -> {
                var byteCount = 0
                byteCount += HTFlex(0).byteCount()
                byteCount += circularGeofence.byteCount()
                byteCount
            }
            is Polygon -> {
                var byteCount = 0
                byteCount += HTFlex(1).byteCount()
                byteCount += polygonGeofence.byteCount()
                byteCount
            }
        }
    }

    /**
     * The tag must come before the payload because Parser uses it to pick which payload parser to
     * run.
     */
    override fun print(buffer: ByteBuffer) {
        when (this) {
            is Circular -> {
                HTFlex(0).print(buffer)
                circularGeofence.print(buffer)
            }
            is Polygon -> {
                HTFlex(1).print(buffer)
                polygonGeofence.print(buffer)
            }
        }
    }

    object Parser : com.dranetec.sdk.android.types.Parser<Geofence> {
        override fun parse(buffer: ByteBuffer): Geofence {
            // Any tag other than 0 or 1 throws UnsupportedOperationException. A new case therefore
            // needs its tag added here and in byteCount and print.
            return when (HTFlex.Parser.parse(buffer).rawValue) {
                0u -> Circular(
                    circularGeofence = CircularGeofence.Parser.parse(buffer),
                )
                1u -> Polygon(
                    polygonGeofence = PolygonGeofence.Parser.parse(buffer),
                )
                else -> throw UnsupportedOperationException("Unknown tag for Geofence")
            }
        }
    }
}
