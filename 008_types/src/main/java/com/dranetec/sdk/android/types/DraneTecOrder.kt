/*
 * Wraps an order handle whose wire form is exactly the HTString's, so parse, byteCount and print
 * all delegate to it.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

data class DraneTecOrder(val orderHandle: HTString) : HTPrintable {
    object Parser : com.dranetec.sdk.android.types.Parser<DraneTecOrder> {
        override fun parse(buffer: ByteBuffer): DraneTecOrder = DraneTecOrder(
            HTString.Parser.parse(buffer)
        )
    }

    override fun byteCount(): Int = orderHandle.byteCount()

    override fun print(buffer: ByteBuffer) {
        orderHandle.print(buffer)
    }
}
