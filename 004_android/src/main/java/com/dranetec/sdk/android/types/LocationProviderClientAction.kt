/*
 * Encodes and decodes location-provider client events as binary records: a numeric tag read or
 * written through HTFlex, followed by that variant's fields. Six variants report that an internal
 * call has completed, and two variants report availability or location changes tied to an external
 * call id. byteCount, print and Parser must all agree on each variant's tag and field order, so a
 * record printed into a ByteBuffer parses back into an equal variant. Parser reads the tag first
 * and uses it to pick which field parsers run next. An unknown tag stops decoding with an
 * exception.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * The sealed hierarchy makes the when expressions in byteCount and print exhaustive without an
 * else, so a new variant fails to compile there until it gets a tag. Parser has an else branch, so
 * a new tag must be added to it by hand or its records will be rejected.
 */
sealed class LocationProviderClientAction : HTPrintable {
    /**
     * Each Completed variant pairs the internal call id of the finished request with an HTResult
     * holding either the success value or an AndroidError; FlushLocationsCompleted uses tag 0.
     */
    data class FlushLocationsCompleted(
        val locationProviderClientFlushLocationsInternalCallId:
        LocationProviderClientFlushLocationsInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>,
    ): LocationProviderClientAction()

    /**
     * Tag 1; on success the result carries the AndroidLocation obtained.
     */
    data class GetCurrentLocationCompleted(
        val locationProviderClientGetCurrentLocationInternalCallId:
        LocationProviderClientGetCurrentLocationInternalCallId,
        val hTResultAndroidLocationAndroidError: HTResult<AndroidLocation, AndroidError>,
    ): LocationProviderClientAction()

    data class GetLastLocationCompleted(
        val locationProviderClientGetLastLocationInternalCallId:
        LocationProviderClientGetLastLocationInternalCallId,
        val hTResultAndroidLocationAndroidError: HTResult<AndroidLocation, AndroidError>,
    ): LocationProviderClientAction()

    /**
     * Tag 3; on success the result carries an HTBoolean instead of a location.
     */
    data class GetLocationAvailabilityCompleted(
        val locationProviderClientGetLocationAvailabilityInternalCallId:
        LocationProviderClientGetLocationAvailabilityInternalCallId,
        val hTResultHTBooleanAndroidError: HTResult<HTBoolean, AndroidError>,
    ): LocationProviderClientAction()

    data class RemoveLocationUpdatesCompleted(
        val locationProviderClientRemoveLocationUpdatesInternalCallId:
        LocationProviderClientRemoveLocationUpdatesInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>,
    ): LocationProviderClientAction()

    data class RequestLocationUpdatesCompleted(
        val locationProviderClientRequestLocationUpdatesInternalCallId:
        LocationProviderClientRequestLocationUpdatesInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>,
    ): LocationProviderClientAction()

    /**
     * Unlike the Completed variants, the two change events are keyed by an ExternalCallId rather
     * than an internal call id; this one uses tag 6.
     */
    data class AvailabilityChange(
        val externalCallId: ExternalCallId,
        val hTBoolean: HTBoolean,
    ): LocationProviderClientAction()

    /**
     * Tag 7; carries the new AndroidLocation for the external call.
     */
    data class LocationChange(
        val externalCallId: ExternalCallId,
        val androidLocation: AndroidLocation,
    ): LocationProviderClientAction()

    /**
     * The size is the tag's encoded size plus the size of each field. For example, an
     * AvailabilityChange costs HTFlex(6).byteCount() + externalCallId.byteCount() +
     * hTBoolean.byteCount(). This sum must cover exactly what print writes for the same variant.
     */
    override fun byteCount(): Int {
        return when (this) {
            is FlushLocationsCompleted -> HTFlex(0).byteCount() + locationProviderClientFlushLocationsInternalCallId.byteCount() + hTResultHTUnitAndroidError.byteCount()
            is GetCurrentLocationCompleted -> HTFlex(1).byteCount() + locationProviderClientGetCurrentLocationInternalCallId.byteCount() + hTResultAndroidLocationAndroidError.byteCount()
            is GetLastLocationCompleted -> HTFlex(2).byteCount() + locationProviderClientGetLastLocationInternalCallId.byteCount() + hTResultAndroidLocationAndroidError.byteCount()
            is GetLocationAvailabilityCompleted -> HTFlex(3).byteCount() + locationProviderClientGetLocationAvailabilityInternalCallId.byteCount() + hTResultHTBooleanAndroidError.byteCount()
            is RemoveLocationUpdatesCompleted -> HTFlex(4).byteCount() + locationProviderClientRemoveLocationUpdatesInternalCallId.byteCount() + hTResultHTUnitAndroidError.byteCount()
            is RequestLocationUpdatesCompleted -> HTFlex(5).byteCount() + locationProviderClientRequestLocationUpdatesInternalCallId.byteCount() + hTResultHTUnitAndroidError.byteCount()
            is AvailabilityChange -> HTFlex(6).byteCount() + externalCallId.byteCount() + hTBoolean.byteCount()
            is LocationChange -> HTFlex(7).byteCount() + externalCallId.byteCount() + androidLocation.byteCount()
        }
    }

    /**
     * Writes the tag and then the fields in declaration order, advancing the buffer's position;
     * the tags and field order here must match byteCount and Parser.
     */
    override fun print(buffer: ByteBuffer) {
        when (this) {
            is FlushLocationsCompleted -> {
                // The tag is written first because Parser reads it before knowing which fields
                // follow.
                HTFlex(0).print(buffer)
                locationProviderClientFlushLocationsInternalCallId.print(buffer)
                hTResultHTUnitAndroidError.print(buffer)

            }
            is GetCurrentLocationCompleted -> {
                HTFlex(1).print(buffer)
                locationProviderClientGetCurrentLocationInternalCallId.print(buffer)
                hTResultAndroidLocationAndroidError.print(buffer)

            }
            is GetLastLocationCompleted -> {
                HTFlex(2).print(buffer)
                locationProviderClientGetLastLocationInternalCallId.print(buffer)
                hTResultAndroidLocationAndroidError.print(buffer)

            }
            is GetLocationAvailabilityCompleted -> {
                HTFlex(3).print(buffer)
                locationProviderClientGetLocationAvailabilityInternalCallId.print(buffer)
                hTResultHTBooleanAndroidError.print(buffer)

            }
            is RemoveLocationUpdatesCompleted -> {
                HTFlex(4).print(buffer)
                locationProviderClientRemoveLocationUpdatesInternalCallId.print(buffer)
                hTResultHTUnitAndroidError.print(buffer)

            }
            is RequestLocationUpdatesCompleted -> {
                HTFlex(5).print(buffer)
                locationProviderClientRequestLocationUpdatesInternalCallId.print(buffer)
                hTResultHTUnitAndroidError.print(buffer)

            }
            is AvailabilityChange -> {
                HTFlex(6).print(buffer)
                externalCallId.print(buffer)
                hTBoolean.print(buffer)

            }
            is LocationChange -> {
                HTFlex(7).print(buffer)
                externalCallId.print(buffer)
                androidLocation.print(buffer)

            }
        }
    }

    /**
     * Stateless singleton; each call consumes one complete record from the buffer's current
     * position.
     */
    object Parser : com.dranetec.sdk.android.types.Parser<LocationProviderClientAction> {
        override fun parse(buffer: ByteBuffer): LocationProviderClientAction {
            // Reading the tag consumes it, and each branch then matches that tag by equality
            // against a newly built HTFlex value.
            return when (HTFlex.Parser.parse(buffer)) {
                // Kotlin evaluates constructor arguments left to right, so the call id is read
                // before the result, mirroring print's order. Swapping the arguments would misread
                // the stream.
                HTFlex(0) -> FlushLocationsCompleted(
                    LocationProviderClientFlushLocationsInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTUnit.Parser, AndroidError.Parser).parse(buffer),
                )

                HTFlex(1) -> GetCurrentLocationCompleted(
                    LocationProviderClientGetCurrentLocationInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(AndroidLocation.Parser, AndroidError.Parser).parse(buffer),
                )

                HTFlex(2) -> GetLastLocationCompleted(
                    LocationProviderClientGetLastLocationInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(AndroidLocation.Parser, AndroidError.Parser).parse(buffer),
                )

                HTFlex(3) -> GetLocationAvailabilityCompleted(
                    LocationProviderClientGetLocationAvailabilityInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTBoolean.Parser, AndroidError.Parser).parse(buffer),
                )

                HTFlex(4) -> RemoveLocationUpdatesCompleted(
                    LocationProviderClientRemoveLocationUpdatesInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTUnit.Parser, AndroidError.Parser).parse(buffer),
                )

                HTFlex(5) -> RequestLocationUpdatesCompleted(
                    LocationProviderClientRequestLocationUpdatesInternalCallId.Parser.parse(buffer),
                    HTResult.Parser(HTUnit.Parser, AndroidError.Parser).parse(buffer),
                )

                HTFlex(6) -> AvailabilityChange(
                    ExternalCallId.Parser.parse(buffer),
                    HTBoolean.Parser.parse(buffer),
                )

                // Any tag other than 0–7 reaches the else branch and throws
                // UnsupportedOperationException. By then the tag has been consumed, but no fields
                // have been read.
                HTFlex(7) -> LocationChange(
                    ExternalCallId.Parser.parse(buffer),
                    AndroidLocation.Parser.parse(buffer),
                )

                else -> throw UnsupportedOperationException("Unknown tag for LocationProviderClientAction")
            }
        }

    }
}
