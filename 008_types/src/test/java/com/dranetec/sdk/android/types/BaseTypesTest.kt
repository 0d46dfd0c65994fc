/*
 * Round-trips base types through a buffer: JSON with long multi-byte strings, and optionals both
 * present and absent. It also checks that an optional whose tag byte is not recognised is refused
 * with ParserPrinterException.
 */
package com.dranetec.sdk.android.types

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class BaseTypesTest {

    /**
     * flip() sets the limit to the printed length and the position to 0, so the parser reads only
     * what print wrote.
     */
    private fun <T : HTPrintable> roundTrip(value: T, parser: Parser<T>): T {
        val buffer = ByteBuffer.allocate(value.byteCount()).order(ByteOrder.LITTLE_ENDIAN)
        value.print(buffer)
        assertEquals("byteCount matches what print writes", value.byteCount(), buffer.position())
        buffer.flip()
        return parser.parse(buffer)
    }

    @Test
    fun jsonWithLongUtf8StringsAndOptionalsParsesBack() {
        // Each "é" takes two bytes in UTF-8, so this string has 200 chars but 400 bytes. A byte
        // count that used the char count would fail here.
        val long = "é".repeat(200)
        val json = HTJson.Object(HTMap(mapOf(
            HTString("name") to HTJson.String(HTString(long)),
            HTString("list") to HTJson.Array(HTList(listOf(HTJson.Null, HTJson.Bool(HTBoolean(true)), HTJson.Number(HTDouble(2.5)))))
        )))
        assertEquals(json, roundTrip(json, HTJson.Parser))
        assertEquals(HTOptional.Some(HTFlex(300)), roundTrip(HTOptional.Some(HTFlex(300)), HTOptional.Parser(HTFlex.Parser)))
        assertEquals(HTOptional.None<HTInt>(), roundTrip(HTOptional.None<HTInt>(), HTOptional.Parser(HTInt.Parser)))
    }

    @Test
    fun unknownOptionalTagIsRefused() {
        // The first byte is not an optional tag the parser accepts, and the four bytes after it
        // are never reached as a value.
        val buffer = ByteBuffer.wrap(byteArrayOf(7, 0, 0, 0, 0))
        assertThrows(ParserPrinterException::class.java) { HTOptional.Parser(HTInt.Parser).parse(buffer) }
    }
}
