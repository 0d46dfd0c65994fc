/*
 * Represents a JSON value as a sealed tree and encodes it as a tag, written with HTFlex, followed
 * by that variant's payload. byteCount and print walk the same variants in the same order, so the
 * size computed for a value matches what print writes for it. Parser reads the tag and then
 * chooses the payload parser. For arrays and objects it passes itself as the element parser, so
 * nested values are decoded recursively.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

// Wire tags written before each value: 0 Array, 1 Bool, 2 Null, 3 Number, 4 Object, 5 String.
sealed class HTJson : HTPrintable {
    data class String(val hTString: HTString) : HTJson()
    data class Number(val hTDouble: HTDouble) : HTJson()
    data class Bool(val hTBoolean: HTBoolean) : HTJson()
    data class Array(val hTListHTJson: HTList<HTJson>) : HTJson()
    data class Object(val hTMapHTStringHTJson: HTMap<HTString, HTJson>) : HTJson()
    object Null : HTJson()

    /**
     * Adds the tag's size to the payload's size; Null has no payload, so only its tag counts.
     */
    override fun byteCount(): kotlin.Int {
        return when (this) {
            is String -> {
                HTFlex(5).byteCount() + hTString.byteCount()
            }
            is Number -> {
                HTFlex(3).byteCount() + hTDouble.byteCount()
            }
            is Bool -> {
                HTFlex(1).byteCount() + hTBoolean.byteCount()
            }
            is Array -> {
                HTFlex(0).byteCount() + hTListHTJson.byteCount()
            }
            is Object -> {
                HTFlex(4).byteCount() + hTMapHTStringHTJson.byteCount()
            }
            is Null -> {
                HTFlex(2).byteCount()
            }
        }
    }

    /**
     * Writes the tag before the payload, which is the order Parser reads them back in.
     */
    override fun print(buffer: ByteBuffer) {
        when (this) {
            is String -> {
                HTFlex(5).print(buffer)
                hTString.print(buffer)
            }
            is Number -> {
                HTFlex(3).print(buffer)
                hTDouble.print(buffer)
            }
            is Bool -> {
                HTFlex(1).print(buffer)
                hTBoolean.print(buffer)
            }
            is Array -> {
                HTFlex(0).print(buffer)
                hTListHTJson.print(buffer)
            }
            is Object -> {
                HTFlex(4).print(buffer)
                hTMapHTStringHTJson.print(buffer)
            }
            is Null -> {
                HTFlex(2).print(buffer)
            }
        }
    }

    object Parser: com.dranetec.sdk.android.types.Parser<HTJson> {
        override fun parse(buffer: ByteBuffer): HTJson {
            // Reads the tag first, then dispatches; for example, a tag of 3 followed by a double
            // yields Number.
            return when (HTFlex.Parser.parse(buffer).value) {
                5 -> {
                    String(HTString.Parser.parse(buffer))
                }
                3 -> {
                    Number(HTDouble.Parser.parse(buffer))
                }
                1 -> {
                    Bool(HTBoolean.Parser.parse(buffer))
                }
                0 -> {
                    // Parser itself is the item parser, so nested arrays and objects recurse
                    // through this same dispatch.
                    Array(HTList.Parser(Parser).parse(buffer))
                }
                4 -> {
                    // Keys are parsed as HTString and values recursively as HTJson.
                    Object(HTMap.Parser(HTString.Parser, Parser).parse(buffer))
                }
                2 -> {
                    // Nothing past the tag is read, matching print for Null.
                    Null
                }
                else -> {
                    // The tag has already been read when this throws.
                    throw UnsupportedOperationException("Unknown tag for HTJson")
                }
            }
        }
    }
}
