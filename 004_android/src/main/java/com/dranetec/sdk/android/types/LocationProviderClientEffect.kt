/*
 * Models six location-client requests as a closed set of variants and converts each to and from
 * bytes in a ByteBuffer. Every variant carries a call id and a plugin request, and one also
 * carries a looper. byteCount sizes a variant, print writes it, and Parser reads it back. All
 * three must use the same tag number and field order for each variant, or a written value will not
 * parse back into the same variant.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

// Serialized as an HTFlex tag (0..5) followed by the fields of the matching effect.
sealed class LocationProviderClientEffect() : HTPrintable {
    /**
     * Tag 0. Its payload has the same shape as GetLocationAvailability and RemoveLocationUpdates,
     * a call id plus PluginRequest<HTUnit>, so only the tag tells these three apart in the bytes.
     */
    data class FlushLocations(
        val locationProviderClientFlushLocationsInternalCallId: LocationProviderClientFlushLocationsInternalCallId,
        val pluginRequestHTUnit: PluginRequest<HTUnit>,
    ) :
        LocationProviderClientEffect()

    /**
     * Tag 1. The plugin request carries an AndroidCurrentLocationRequest.
     */
    data class GetCurrentLocation(
        val locationProviderClientGetCurrentLocationInternalCallId: LocationProviderClientGetCurrentLocationInternalCallId,
        val pluginRequestAndroidCurrentLocationRequest: PluginRequest<AndroidCurrentLocationRequest>,
    ) :
        LocationProviderClientEffect()

    /**
     * Tag 2. The plugin request carries an AndroidLastLocationRequest.
     */
    data class GetLastLocation(
        val locationProviderClientGetLastLocationInternalCallId: LocationProviderClientGetLastLocationInternalCallId,
        val pluginRequestAndroidLastLocationRequest: PluginRequest<AndroidLastLocationRequest>,
    ) : LocationProviderClientEffect()

    /**
     * Tag 3. Has the same field shape as FlushLocations and RemoveLocationUpdates.
     */
    data class GetLocationAvailability(
        val locationProviderClientGetLocationAvailabilityInternalCallId: LocationProviderClientGetLocationAvailabilityInternalCallId,
        val pluginRequestHTUnit: PluginRequest<HTUnit>,
    ) :
        LocationProviderClientEffect()

    /**
     * Tag 4. Has the same field shape as FlushLocations and GetLocationAvailability.
     */
    data class RemoveLocationUpdates(
        val locationProviderClientRemoveLocationUpdatesInternalCallId: LocationProviderClientRemoveLocationUpdatesInternalCallId,
        val pluginRequestHTUnit: PluginRequest<HTUnit>,
    ) :
        LocationProviderClientEffect()

    /**
     * Tag 5. This is the only variant with three fields, and the looper is written and read after
     * the plugin request.
     */
    data class RequestLocationUpdates(
        val locationProviderClientRequestLocationUpdatesInternalCallId: LocationProviderClientRequestLocationUpdatesInternalCallId,
        val pluginRequestAndroidLocationRequest: PluginRequest<AndroidLocationRequest>,
        val androidLocationRequestLooper: AndroidLocationRequestLooper,
    ) :
        LocationProviderClientEffect()

    /**
     * Adds the size of the tag to the size of each field. It builds the same HTFlex value that
     * print writes, so the counted size matches the written tag for every variant.
     */
    override fun byteCount(): Int {
        // The when is used as an expression over a sealed class, so it must cover every variant. A
        // newly added variant will not compile until it has a case here.
        return when (this) {
            is FlushLocations -> HTFlex(0).byteCount() +
                locationProviderClientFlushLocationsInternalCallId.byteCount() +
                pluginRequestHTUnit.byteCount()
            is GetCurrentLocation -> HTFlex(1).byteCount() +
                locationProviderClientGetCurrentLocationInternalCallId.byteCount() +
                pluginRequestAndroidCurrentLocationRequest.byteCount()
            is GetLastLocation -> HTFlex(2).byteCount() +
                locationProviderClientGetLastLocationInternalCallId.byteCount() +
                pluginRequestAndroidLastLocationRequest.byteCount()
            is GetLocationAvailability -> HTFlex(3).byteCount() +
                locationProviderClientGetLocationAvailabilityInternalCallId.byteCount() +
                pluginRequestHTUnit.byteCount()
            is RemoveLocationUpdates -> HTFlex(4).byteCount() +
                locationProviderClientRemoveLocationUpdatesInternalCallId.byteCount() +
                pluginRequestHTUnit.byteCount()
            is RequestLocationUpdates -> HTFlex(5).byteCount() +
                locationProviderClientRequestLocationUpdatesInternalCallId.byteCount() +
                pluginRequestAndroidLocationRequest.byteCount() +
                androidLocationRequestLooper.byteCount()
        }
    }

    /**
     * Writes the tag first and then each field in declared order, starting at the buffer's current
     * position. The buffer needs byteCount() bytes of room for the write to complete.
     */
    override fun print(buffer: ByteBuffer) {
        when (this) {
            is FlushLocations -> {
                HTFlex(0).print(buffer)
                locationProviderClientFlushLocationsInternalCallId.print(buffer)
                pluginRequestHTUnit.print(buffer)
            }
            is GetCurrentLocation -> {
                HTFlex(1).print(buffer)
                locationProviderClientGetCurrentLocationInternalCallId.print(buffer)
                pluginRequestAndroidCurrentLocationRequest.print(buffer)
            }
            is GetLastLocation -> {
                HTFlex(2).print(buffer)
                locationProviderClientGetLastLocationInternalCallId.print(buffer)
                pluginRequestAndroidLastLocationRequest.print(buffer)
            }
            is GetLocationAvailability -> {
                HTFlex(3).print(buffer)
                locationProviderClientGetLocationAvailabilityInternalCallId.print(buffer)
                pluginRequestHTUnit.print(buffer)
            }
            is RemoveLocationUpdates -> {
                HTFlex(4).print(buffer)
                locationProviderClientRemoveLocationUpdatesInternalCallId.print(buffer)
                pluginRequestHTUnit.print(buffer)
            }
            is RequestLocationUpdates -> {
                HTFlex(5).print(buffer)
                locationProviderClientRequestLocationUpdatesInternalCallId.print(buffer)
                pluginRequestAndroidLocationRequest.print(buffer)
                // The looper comes last, which is the same place where Parser reads it.
                androidLocationRequestLooper.print(buffer)
            }
        }
    }

    /**
     * This object has the same simple name as the generic Parser interface, so the interface is
     * named with its full package to avoid a clash.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<LocationProviderClientEffect> {
        override fun parse(buffer: ByteBuffer): LocationProviderClientEffect {
            // The tag is read first and compared by equality against newly built HTFlex values.
            // For a tag outside 0..5, the else branch throws after the tag has already been
            // consumed from the buffer.
            return when (HTFlex.Parser.parse(buffer)) {
                // A new PluginRequest.Parser is built on each call, wrapping the parser for the
                // payload type that goes with this tag.
                HTFlex(0) -> FlushLocations(
                    LocationProviderClientFlushLocationsInternalCallId.Parser.parse(buffer),
                    PluginRequest.Parser(HTUnit.Parser).parse(buffer),
                )
                HTFlex(1) -> GetCurrentLocation(
                    LocationProviderClientGetCurrentLocationInternalCallId.Parser.parse(buffer),
                    PluginRequest.Parser(AndroidCurrentLocationRequest.Parser).parse(buffer),
                )
                HTFlex(2) -> GetLastLocation(
                    LocationProviderClientGetLastLocationInternalCallId.Parser.parse(buffer),
                    PluginRequest.Parser(AndroidLastLocationRequest.Parser).parse(buffer),
                )
                HTFlex(3) -> GetLocationAvailability(
                    LocationProviderClientGetLocationAvailabilityInternalCallId.Parser.parse(buffer),
                    PluginRequest.Parser(HTUnit.Parser).parse(buffer),
                )
                HTFlex(4) -> RemoveLocationUpdates(
                    LocationProviderClientRemoveLocationUpdatesInternalCallId.Parser.parse(buffer),
                    PluginRequest.Parser(HTUnit.Parser).parse(buffer),
                )
                // Reads the call id, the request and then the looper, in the same order that print
                // writes them.
                HTFlex(5) -> RequestLocationUpdates(
                    LocationProviderClientRequestLocationUpdatesInternalCallId.Parser.parse(buffer),
                    PluginRequest.Parser(AndroidLocationRequest.Parser).parse(buffer),
                    AndroidLocationRequestLooper.Parser.parse(buffer),
                )
                else -> throw UnsupportedOperationException("Unknown tag for LocationProviderClientEffect")
            }
        }
    }
}
