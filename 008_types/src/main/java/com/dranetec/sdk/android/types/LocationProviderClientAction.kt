/*
 * Defines the tagged union of results and events that a location provider client reports, and
 * converts each one to and from bytes. Each variant holds a call id and an HTResult that carries
 * either a success value or an AndroidError. On the wire a variant is an HTFlex tag from 0 to 7,
 * then its id, then its result. byteCount, print and Parser.parse must all use the same tag
 * numbers and the same field order, or a value written by print will be read back as the wrong
 * variant or misaligned.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * Sealed, so each `when (this)` below is exhaustive without an else branch. A new variant has to
 * be added to byteCount, print and Parser with a tag number that no other variant uses.
 */
public sealed class LocationProviderClientAction: HTPrintable {
    /**
     * Success carries HTUnit, so it holds no payload and only reports that the flush finished;
     * failure carries an AndroidError.
     */
    data class FlushLocationsCompleted(
        public val locationProviderClientFlushLocationsInternalCallId: LocationProviderClientFlushLocationsInternalCallId,
        public val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : LocationProviderClientAction()
    /**
     * The location is wrapped in HTOptional, so a success result can still hold no location.
     */
    data class GetCurrentLocationCompleted(
        public val locationProviderClientGetCurrentLocationInternalCallId: LocationProviderClientGetCurrentLocationInternalCallId,
        public val hTResultHTOptionalAndroidLocationAndroidError: HTResult<HTOptional<AndroidLocation>, AndroidError>
    ) : LocationProviderClientAction()
    /**
     * Has the same field types as GetCurrentLocationCompleted and is told apart on the wire only
     * by its tag, 2 instead of 1.
     */
    data class GetLastLocationCompleted(
        public val locationProviderClientGetLastLocationInternalCallId: LocationProviderClientGetLastLocationInternalCallId,
        public val hTResultHTOptionalAndroidLocationAndroidError: HTResult<HTOptional<AndroidLocation>, AndroidError>
    ) : LocationProviderClientAction()
    /**
     * Success holds an optional HTBoolean, so the availability answer may be missing even when the
     * call did not fail.
     */
    data class GetLocationAvailabilityCompleted(
        public val locationProviderClientGetLocationAvailabilityInternalCallId: LocationProviderClientGetLocationAvailabilityInternalCallId,
        public val hTResultHTOptionalHTBooleanAndroidError: HTResult<HTOptional<HTBoolean>, AndroidError>
    ) : LocationProviderClientAction()
    /**
     * Has the same result shape as FlushLocationsCompleted and RequestLocationUpdatesCompleted;
     * only the tag and the id type differ.
     */
    data class RemoveLocationUpdatesCompleted(
        public val locationProviderClientRemoveLocationUpdatesInternalCallId: LocationProviderClientRemoveLocationUpdatesInternalCallId,
        public val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : LocationProviderClientAction()
    /**
     * Holds the completion of the request call itself, while the updates that follow it arrive as
     * LocationChange and AvailabilityChange.
     */
    data class RequestLocationUpdatesCompleted(
        public val locationProviderClientRequestLocationUpdatesInternalCallId: LocationProviderClientRequestLocationUpdatesInternalCallId,
        public val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>
    ) : LocationProviderClientAction()
    /**
     * Keyed by an ExternalCallId rather than an internal call id, and its boolean is not optional,
     * unlike GetLocationAvailabilityCompleted.
     */
    data class AvailabilityChange(
        public val externalCallId: ExternalCallId,
        public val hTResultHTBooleanAndroidError: HTResult<HTBoolean, AndroidError>
    ) : LocationProviderClientAction()
    /**
     * Holds one location per event with no HTOptional wrapper, so a success always carries an
     * AndroidLocation.
     */
    data class LocationChange(
        public val externalCallId: ExternalCallId,
        public val hTResultAndroidLocationAndroidError: HTResult<AndroidLocation, AndroidError>
    ) : LocationProviderClientAction()

    /**
     * Adds up the tag's size, the id's size and the result's size, so the total equals the bytes
     * that print writes, provided each member's byteCount matches its own print. The tag is
     * measured through HTFlex instead of being given a fixed width, so its size depends on the tag
     * value.
     */
    override fun byteCount(): Int = when (this) {
        is LocationProviderClientAction.FlushLocationsCompleted -> this.run {
            HTFlex(0u).byteCount() +
                locationProviderClientFlushLocationsInternalCallId.byteCount() +
                hTResultHTUnitAndroidError.byteCount()
        }
        is LocationProviderClientAction.GetCurrentLocationCompleted -> this.run {
            HTFlex(1u).byteCount() +
                locationProviderClientGetCurrentLocationInternalCallId.byteCount() +
                hTResultHTOptionalAndroidLocationAndroidError.byteCount()
        }
        is LocationProviderClientAction.GetLastLocationCompleted -> this.run {
            HTFlex(2u).byteCount() +
                locationProviderClientGetLastLocationInternalCallId.byteCount() +
                hTResultHTOptionalAndroidLocationAndroidError.byteCount()
        }
        is LocationProviderClientAction.GetLocationAvailabilityCompleted -> this.run {
            HTFlex(3u).byteCount() +
                locationProviderClientGetLocationAvailabilityInternalCallId.byteCount() +
                hTResultHTOptionalHTBooleanAndroidError.byteCount()
        }
        is LocationProviderClientAction.RemoveLocationUpdatesCompleted -> this.run {
            HTFlex(4u).byteCount() +
                locationProviderClientRemoveLocationUpdatesInternalCallId.byteCount() +
                hTResultHTUnitAndroidError.byteCount()
        }
        is LocationProviderClientAction.RequestLocationUpdatesCompleted -> this.run {
            HTFlex(5u).byteCount() +
                locationProviderClientRequestLocationUpdatesInternalCallId.byteCount() +
                hTResultHTUnitAndroidError.byteCount()
        }
        is LocationProviderClientAction.AvailabilityChange -> this.run {
            // Tags 6 and 7 use the same externalCallId field name, but each keeps its own HTResult
            // type.
            HTFlex(6u).byteCount() +
                externalCallId.byteCount() +
                hTResultHTBooleanAndroidError.byteCount()
        }
        is LocationProviderClientAction.LocationChange -> this.run {
            HTFlex(7u).byteCount() +
                externalCallId.byteCount() +
                hTResultAndroidLocationAndroidError.byteCount()
        }
    }
    /**
     * Writes the tag, then the id, then the result, in the order Parser.parse reads them back. The
     * buffer needs at least byteCount() bytes remaining for this write.
     */
    override fun print(buffer: ByteBuffer) {
        when (this) {
            is LocationProviderClientAction.FlushLocationsCompleted -> run {
                // The tag goes first so that the parser can pick the subclass before it reads any
                // field.
                HTFlex(0u).print(buffer)
                locationProviderClientFlushLocationsInternalCallId.print(buffer)
                hTResultHTUnitAndroidError.print(buffer)
            }
            is LocationProviderClientAction.GetCurrentLocationCompleted -> run {
                HTFlex(1u).print(buffer)
                locationProviderClientGetCurrentLocationInternalCallId.print(buffer)
                hTResultHTOptionalAndroidLocationAndroidError.print(buffer)
            }
            is LocationProviderClientAction.GetLastLocationCompleted -> run {
                HTFlex(2u).print(buffer)
                locationProviderClientGetLastLocationInternalCallId.print(buffer)
                hTResultHTOptionalAndroidLocationAndroidError.print(buffer)
            }
            is LocationProviderClientAction.GetLocationAvailabilityCompleted -> run {
                HTFlex(3u).print(buffer)
                locationProviderClientGetLocationAvailabilityInternalCallId.print(buffer)
                hTResultHTOptionalHTBooleanAndroidError.print(buffer)
            }
            is LocationProviderClientAction.RemoveLocationUpdatesCompleted -> run {
                HTFlex(4u).print(buffer)
                locationProviderClientRemoveLocationUpdatesInternalCallId.print(buffer)
                hTResultHTUnitAndroidError.print(buffer)
            }
            is LocationProviderClientAction.RequestLocationUpdatesCompleted -> run {
                HTFlex(5u).print(buffer)
                locationProviderClientRequestLocationUpdatesInternalCallId.print(buffer)
                hTResultHTUnitAndroidError.print(buffer)
            }
            is LocationProviderClientAction.AvailabilityChange -> run {
                HTFlex(6u).print(buffer)
                // An ExternalCallId is written here where tags 0 to 5 write an internal call id,
                // so the reader has to know the tag to know which id type follows.
                externalCallId.print(buffer)
                hTResultHTBooleanAndroidError.print(buffer)
            }
            is LocationProviderClientAction.LocationChange -> run {
                HTFlex(7u).print(buffer)
                externalCallId.print(buffer)
                hTResultAndroidLocationAndroidError.print(buffer)
            }
        }
    }

    /**
     * Stateless singleton: every parse call works only on the buffer it receives, reading from
     * that buffer's current position.
     */
    public object Parser: com.dranetec.sdk.android.types.Parser<LocationProviderClientAction> {
        /**
         * Reads the tag first, then matches it with equals against the HTFlex constants to choose
         * a branch.
         */
        override fun parse(buffer: ByteBuffer): LocationProviderClientAction = when (HTFlex.Parser.parse(buffer)) {
            // Kotlin evaluates constructor arguments from left to right, so the id is read before
            // the result, which matches the order print writes them.
            HTFlex(0u) -> LocationProviderClientAction.FlushLocationsCompleted(
                LocationProviderClientFlushLocationsInternalCallId.Parser.parse(buffer),
                HTResult.Parser(
                    HTUnit.Parser,
                    AndroidError.Parser
                ).parse(buffer)

            )
            // Nests parsers: HTOptional.Parser wraps AndroidLocation.Parser, and HTResult.Parser
            // pairs that with AndroidError.Parser.
            HTFlex(1u) -> LocationProviderClientAction.GetCurrentLocationCompleted(
                LocationProviderClientGetCurrentLocationInternalCallId.Parser.parse(buffer),
                HTResult.Parser(
                    HTOptional.Parser(
                        AndroidLocation.Parser
                    ),
                    AndroidError.Parser
                ).parse(buffer)

            )
            HTFlex(2u) -> LocationProviderClientAction.GetLastLocationCompleted(
                LocationProviderClientGetLastLocationInternalCallId.Parser.parse(buffer),
                HTResult.Parser(
                    HTOptional.Parser(
                        AndroidLocation.Parser
                    ),
                    AndroidError.Parser
                ).parse(buffer)

            )
            // Nests HTBoolean.Parser inside HTOptional.Parser to match the optional boolean in
            // GetLocationAvailabilityCompleted.
            HTFlex(3u) -> LocationProviderClientAction.GetLocationAvailabilityCompleted(
                LocationProviderClientGetLocationAvailabilityInternalCallId.Parser.parse(buffer),
                HTResult.Parser(
                    HTOptional.Parser(
                        HTBoolean.Parser
                    ),
                    AndroidError.Parser
                ).parse(buffer)

            )
            HTFlex(4u) -> LocationProviderClientAction.RemoveLocationUpdatesCompleted(
                LocationProviderClientRemoveLocationUpdatesInternalCallId.Parser.parse(buffer),
                HTResult.Parser(
                    HTUnit.Parser,
                    AndroidError.Parser
                ).parse(buffer)

            )
            // Tags 4 and 5 build the same HTResult parser and differ only in the id parser and the
            // class they construct.
            HTFlex(5u) -> LocationProviderClientAction.RequestLocationUpdatesCompleted(
                LocationProviderClientRequestLocationUpdatesInternalCallId.Parser.parse(buffer),
                HTResult.Parser(
                    HTUnit.Parser,
                    AndroidError.Parser
                ).parse(buffer)

            )
            // Reads an ExternalCallId instead of an internal id, followed by a non-optional
            // HTBoolean result.
            HTFlex(6u) -> LocationProviderClientAction.AvailabilityChange(
                ExternalCallId.Parser.parse(buffer),
                HTResult.Parser(
                    HTBoolean.Parser,
                    AndroidError.Parser
                ).parse(buffer)

            )
            // Tag 7 is the highest tag print writes. Any other tag value reaches the else branch
            // and throws UnsupportedOperationException, and no variant is returned.
            HTFlex(7u) -> LocationProviderClientAction.LocationChange(
                ExternalCallId.Parser.parse(buffer),
                HTResult.Parser(
                    AndroidLocation.Parser,
                    AndroidError.Parser
                ).parse(buffer)

            )
            else -> throw UnsupportedOperationException("Unknown tag for LocationProviderClientAction")
        }
    }
}
