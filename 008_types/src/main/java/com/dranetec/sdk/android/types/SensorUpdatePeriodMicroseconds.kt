/*
 * Wraps an HTInt in its own type and passes size, writing and reading straight to it. The private
 * constructor leaves Parser as the only way here to create one.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

@JvmInline
value class SensorUpdatePeriodMicroseconds private constructor(val rawValue: HTInt) : HTPrintable {
    override fun byteCount(): Int = rawValue.byteCount()
    override fun print(buffer: ByteBuffer) = rawValue.print(buffer)

    object Parser : com.dranetec.sdk.android.types.Parser<SensorUpdatePeriodMicroseconds> {
        override fun parse(buffer: ByteBuffer) = SensorUpdatePeriodMicroseconds(HTInt.Parser.parse(buffer))
    }
}
