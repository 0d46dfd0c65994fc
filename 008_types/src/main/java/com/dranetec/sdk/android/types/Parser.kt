/*
 * Reads one T from a buffer; composite parsers chain calls on it.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

interface Parser<out T : HTPrintable> {
  fun parse(buffer: ByteBuffer): T
}
