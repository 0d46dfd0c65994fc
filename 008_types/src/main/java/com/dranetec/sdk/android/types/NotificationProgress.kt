/*
 * Encodes progress as max, progress and an indeterminate flag, in one fixed order shared by print
 * and Parser.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/** Notification progress status */
data class NotificationProgress(
    val max: HTInt,
    val progress: HTInt,
    val indeterminate: HTBoolean
) : HTPrintable {

  override fun byteCount(): Int =
      this.max.byteCount() + this.progress.byteCount() + this.indeterminate.byteCount()

  override fun print(buffer: ByteBuffer) {
    this.max.print(buffer)
    this.progress.print(buffer)
    this.indeterminate.print(buffer)
  }

  object Parser : com.dranetec.sdk.android.types.Parser<NotificationProgress> {
    /**
     * Relies on each field parser moving the buffer forward, so the three reads land on
     * consecutive fields.
     */
    override fun parse(buffer: ByteBuffer): NotificationProgress =
        NotificationProgress(
            HTInt.Parser.parse(buffer),
            HTInt.Parser.parse(buffer),
            HTBoolean.Parser.parse(buffer))
  }
}
