/*
 * Defines a closed set of action values, each holding a call id plus the fields its case needs, so
 * consumers branch on the subtype.
 */
package com.dranetec.sdk.android.types

/**
 * Sealed, so a when over Action can cover every case without an else branch.
 */
sealed class Action: HTPrintable {

    data class AddGeotag(
        val externalCallId: ExternalCallId,
        val hTString: HTString,
        val orderStatus: OrderStatus,
        val hTMapHTStringHTJson: HTMap<HTString, HTJson>
    ): Action()

    /**
     * Drops the string and status that AddGeotag carries.
     */
    data class AddGeotagDeprecated(
        val externalCallId: ExternalCallId,
        val hTMapHTStringHTJson: HTMap<HTString, HTJson>
    ): Action()

    /**
     * AddGeotag's fields plus an expected location.
     */
    data class AddGeotagExpectedLocation(
        val externalCallId: ExternalCallId,
        val hTString: HTString,
        val orderStatus: OrderStatus,
        val hTMapHTStringHTJson: HTMap<HTString, HTJson>,
        val draneTecLocation: DraneTecLocation
    ): Action()

    data class AddGeotagExpectedLocationDeprecated(
        val externalCallId: ExternalCallId,
        val hTMapHTStringHTJson: HTMap<HTString, HTJson>,
        val draneTecLocation: DraneTecLocation
    ): Action()

    /**
     * Pairs the call id with a callback id.
     */
    data class CancelLocate(
        val externalCallId: ExternalCallId,
        val callbackId: CallbackId
    ): Action()

}
