/*
 * Defines a closed set of six location-client effects, each pairing a call id with a plugin
 * request, and encodes each one to and from a ByteBuffer. byteCount sums the sizes of the parts
 * that print writes, so a buffer sized from byteCount fits one effect as long as each part's own
 * byteCount matches what its print writes. Parser reads the same layout back, choosing the variant
 * from the leading HTFlex index. The tag numbers are FlushLocations 0, GetCurrentLocation 1,
 * GetLastLocation 2, GetLocationAvailability 3, RemoveLocationUpdates 4 and RequestLocationUpdates
 * 5, and they must agree in byteCount, print and parse.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * Because the class is sealed, the when blocks in byteCount and print have no else branch and stop
 * compiling if a variant is added without a case. Parser's when ends in an else, so a new
 * variant's missing tag there shows up only at runtime.
 */
sealed class LocationProviderClientEffect : HTPrintable {

    // Each variant is written as its HTFlex tag, then its call id, then its plugin request.
    override fun byteCount(): Int = when (this) {
        is FlushLocations ->
            HTFlex(0).byteCount() + locationProviderClientFlushLocationsInternalCallId.byteCount() + pluginRequestHTUnit.byteCount()
        is GetCurrentLocation ->
            HTFlex(1).byteCount() + locationProviderClientGetCurrentLocationInternalCallId.byteCount() + pluginRequestAndroidCurrentLocationRequest.byteCount()
        is GetLastLocation ->
            HTFlex(2).byteCount() + locationProviderClientGetLastLocationInternalCallId.byteCount() + pluginRequestAndroidLastLocationRequest.byteCount()
        is GetLocationAvailability ->
            HTFlex(3).byteCount() + locationProviderClientGetLocationAvailabilityInternalCallId.byteCount() + pluginRequestHTUnit.byteCount()
        is RemoveLocationUpdates ->
            HTFlex(4).byteCount() + locationProviderClientRemoveLocationUpdatesInternalCallId.byteCount() + pluginRequestHTUnit.byteCount()
        is RequestLocationUpdates ->
            HTFlex(5).byteCount() + locationProviderClientRequestLocationUpdatesInternalCallId.byteCount() + pluginRequestAndroidLocationRequest.byteCount()
    }

    /**
     * Writes the parts in the order parse reads them (tag, call id, request), advancing the buffer
     * from its current position.
     */
    override fun print(buffer: ByteBuffer) {
        when (this) {
            is FlushLocations -> {
                // Tag 0 here must match the 0 branch in parse, or FlushLocations would decode as
                // another variant.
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
            }
        }
    }

    /**
     * Declaration order does not set the wire tag: this variant is tag 3, fixed only by the
     * literals in byteCount, print and parse.
     */
    data class GetLocationAvailability(
        val locationProviderClientGetLocationAvailabilityInternalCallId: LocationProviderClientGetLocationAvailabilityInternalCallId,
        val pluginRequestHTUnit: PluginRequest<HTUnit>
    ) : LocationProviderClientEffect()

    /**
     * Tag 5; the only variant whose request carries an AndroidLocationRequest.
     */
    data class RequestLocationUpdates(
        val locationProviderClientRequestLocationUpdatesInternalCallId: LocationProviderClientRequestLocationUpdatesInternalCallId,
        val pluginRequestAndroidLocationRequest: PluginRequest<AndroidLocationRequest>
    ) : LocationProviderClientEffect()

    /**
     * Tag 4; carries an HTUnit request, like tags 0 and 3.
     */
    data class RemoveLocationUpdates(
        val locationProviderClientRemoveLocationUpdatesInternalCallId: LocationProviderClientRemoveLocationUpdatesInternalCallId,
        val pluginRequestHTUnit: PluginRequest<HTUnit>
    ) : LocationProviderClientEffect()

    /**
     * Tag 0, although it is declared fourth.
     */
    data class FlushLocations(
        val locationProviderClientFlushLocationsInternalCallId: LocationProviderClientFlushLocationsInternalCallId,
        val pluginRequestHTUnit: PluginRequest<HTUnit>
    ) : LocationProviderClientEffect()

    /**
     * Tag 1; carries an AndroidCurrentLocationRequest.
     */
    data class GetCurrentLocation(
        val locationProviderClientGetCurrentLocationInternalCallId: LocationProviderClientGetCurrentLocationInternalCallId,
        val pluginRequestAndroidCurrentLocationRequest: PluginRequest<AndroidCurrentLocationRequest>
    ) : LocationProviderClientEffect()

    /**
     * Tag 2; carries an AndroidLastLocationRequest.
     */
    data class GetLastLocation(
        val locationProviderClientGetLastLocationInternalCallId: LocationProviderClientGetLastLocationInternalCallId,
        val pluginRequestAndroidLastLocationRequest: PluginRequest<AndroidLastLocationRequest>
    ) : LocationProviderClientEffect()

    /**
     * The supertype is fully qualified because inside this object the bare name Parser refers to
     * the object itself.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<LocationProviderClientEffect> {

        // Consumes one effect from the buffer's current position: the tag first, then the call id,
        // then the request, matching the order in print.
        override fun parse(buffer: ByteBuffer): LocationProviderClientEffect {
            // The tag is consumed before the branch is chosen. For example, index 4 selects
            // RemoveLocationUpdates, which then reads its call id and an HTUnit request. An index
            // outside 0 to 5 throws UnsupportedOperationException, with the tag already read from
            // the buffer.
            return when (HTFlex.Parser.parse(buffer).index) {
                3 -> GetLocationAvailability(
                    LocationProviderClientGetLocationAvailabilityInternalCallId.Parser.parse(buffer),
                    PluginRequest.Parser(HTUnit.Parser).parse(buffer)
                )
                5 -> RequestLocationUpdates(
                    LocationProviderClientRequestLocationUpdatesInternalCallId.Parser.parse(buffer),
                    PluginRequest.Parser(AndroidLocationRequest.Parser).parse(buffer)
                )
                4 -> RemoveLocationUpdates(
                    LocationProviderClientRemoveLocationUpdatesInternalCallId.Parser.parse(buffer),
                    PluginRequest.Parser(HTUnit.Parser).parse(buffer)
                )
                0 -> FlushLocations(
                    LocationProviderClientFlushLocationsInternalCallId.Parser.parse(buffer),
                    PluginRequest.Parser(HTUnit.Parser).parse(buffer)
                )
                // The payload type has to match what print wrote for tag 1, so
                // AndroidCurrentLocationRequest.Parser is used here and not the last-location
                // parser.
                1 -> GetCurrentLocation(
                    LocationProviderClientGetCurrentLocationInternalCallId.Parser.parse(
                        buffer
                    ),
                    PluginRequest.Parser(AndroidCurrentLocationRequest.Parser).parse(buffer)
                )
                2 -> GetLastLocation(
                    LocationProviderClientGetLastLocationInternalCallId.Parser.parse(
                        buffer
                    ),
                    PluginRequest.Parser(AndroidLastLocationRequest.Parser).parse(buffer)
                )
                else -> throw UnsupportedOperationException("Unknown tag for LocationProviderClientEffect")
            }
        }
    }
}
