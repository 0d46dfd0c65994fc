/*
 * Writes and reads a channel's id, name and importance as three consecutive fields in a
 * ByteBuffer.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class NotificationChannelInfo(
    val channelId: HTString,
    val channelName: HTString,
    val importance: HTInt
) : HTPrintable {

    override fun byteCount(): Int =
        this.channelId.byteCount() + this.channelName.byteCount() + this.importance.byteCount()

    override fun print(buffer: ByteBuffer) {
        this.channelId.print(buffer)
        this.channelName.print(buffer)
        this.importance.print(buffer)
    }

    object Parser : com.dranetec.sdk.android.types.Parser<NotificationChannelInfo> {
        /**
         * Both strings use HTString.Parser, so only their position tells id from name; this order
         * must match print.
         */
        override fun parse(buffer: ByteBuffer): NotificationChannelInfo =
            NotificationChannelInfo(
                HTString.Parser.parse(buffer),
                HTString.Parser.parse(buffer),
                HTInt.Parser.parse(buffer))
    }
}
