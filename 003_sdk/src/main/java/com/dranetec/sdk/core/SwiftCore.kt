/*
 * Adapts CoreSDK to the CoreStateMachine interface. It logs each action with its formatted date
 * before handing it over, then logs the effects that come back.
 */
package com.dranetec.sdk.core

import com.dranetec.coresdk.android.CoreSDK
import com.dranetec.coresdk.android.model.Action
import com.dranetec.coresdk.android.model.Effect
import com.dranetec.sdk.logger.HtLog
import com.dranetec.sdk.logger.Tag
import com.dranetec.sdk.logger.Tags
import org.threeten.bp.format.DateTimeFormatter

internal class SwiftCore : CoreStateMachine {

    private val coreSDK = CoreSDK()
    /**
     * Milliseconds are kept, and X prints Z for a zero offset or an hour offset such as +02
     * otherwise.
     */
    private val simpleDateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSX")

    override fun sendAction(action: Action): Set<Effect> {
        val timestampToPrint =
            action.date.format(simpleDateTimeFormatter)
        HtLog.d(
            "$timestampToPrint $action sent to core",
            Tags(javaClass).add(Tag.core).add(Tag.ase)
        )
        val effects = coreSDK.handleAction(action)
        HtLog.d(
            "got effects from core: ${effects.joinToString(", ")}",
            Tags(javaClass).add(Tag.core).add(Tag.ase)
        )
        // toSet keeps the order in which CoreSDK returned the effects but merges equal effects
        // into one.
        return effects.toSet()
    }
}
