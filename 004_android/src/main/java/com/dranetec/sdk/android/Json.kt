/*
 * Defines a public JSON tree and converts it to and from plain Kotlin maps and lists, JSON text,
 * and the internal HTJson type. Map input flows through tryFromJsonMap, tryToJsonValue and
 * tryFromArray, which call each other recursively; an unsupported value at any depth throws, and
 * the catch turns the whole result into null. Text input is parsed by kotlinx.serialization and
 * then walked by tryFromJsonElement, and only a top-level object is accepted. Output goes through
 * toMap and toList for plain values and getJsonString for text, while toPublicType and toHtJson
 * rebuild the tree in each direction.
 */
package com.dranetec.sdk.android

import com.dranetec.sdk.android.types.HTJson
import com.dranetec.sdk.android.types.toHtBoolean
import com.dranetec.sdk.android.types.toHtDouble
import com.dranetec.sdk.android.types.toHtList
import com.dranetec.sdk.android.types.toHtMap
import com.dranetec.sdk.android.types.toHtString
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull

sealed class Json {
    data class Object(val fields: Map<kotlin.String, Json>) : Json() {
        /**
         * Unwraps each field into a plain value: numbers stay Double, arrays become lists through
         * toList, and nested objects recurse. A Null field keeps its key and maps it to null.
         */
        fun toMap(): Map<kotlin.String, Any?> {
            return fields.mapValues {
                it.value.run {
                    when(this) {
                        is Null -> null
                        is Bool -> value
                        is Number -> value
                        is String -> value
                        is Array -> toList(this)
                        is Object -> toMap()
                    }
                }
            }
        }
        /**
         * Printing an object therefore gives JSON-style text rather than the data class form.
         */
        override fun toString(): kotlin.String = toJsonString()
    }
    data class Array(val items: Iterable<Json>) : Json()
    data class String(val value: kotlin.String) : Json()
    /**
     * Every number is held as a Double, so a Long above 2^53 loses precision: 9007199254740993L is
     * stored as 9007199254740992.0.
     */
    data class Number(val value: Double) : Json() {
        constructor(value: Int) : this(value.toDouble())
        constructor(value: Float) : this(value.toDouble())
        constructor(value: Long) : this(value.toDouble())
    }
    data class Bool(val value: Boolean) : Json()
    object Null : Json() {
        /**
         * Prints as "Null", not the JSON literal.
         */
        override fun toString(): kotlin.String = javaClass.simpleName
    }

    companion object {
        @JvmStatic
        fun fromMap(map: Map<kotlin.String, Any>): Object? = tryFromJsonMap(map)
        @JvmStatic
        fun fromString(string: kotlin.String): Object? = tryFromJsonObjectString(string)
    }
}

/**
 * Recurses through the whole internal tree and unwraps each wrapped key of an Object into a plain
 * String.
 */
internal fun toPublicType(internalType: HTJson): Json = when (internalType) {
        HTJson.Null -> Json.Null
        is HTJson.Bool -> Json.Bool(internalType.hTBoolean.value)
        is HTJson.Number -> Json.Number(internalType.hTDouble.value)
        is HTJson.String -> Json.String(internalType.hTString.value)
        is HTJson.Array -> Json.Array(internalType.hTListHTJson.value.map { toPublicType(it) })
        is HTJson.Object ->
            Json.Object(
                internalType.hTMapHTStringHTJson.value.mapKeys { it.key.value }.mapValues { toPublicType(it.value) }
            )
    }

@JvmName("toPublicTypeOf")
internal fun HTJson.toPublicType(): Json = toPublicType(this)

/**
 * Mirrors toPublicType by wrapping each leaf, list, key and map back into the internal types.
 */
internal fun Json.toHtJson(): HTJson = when (this) {
    Json.Null -> HTJson.Null
    is Json.Bool -> HTJson.Bool(this.value.toHtBoolean())
    is Json.Number -> HTJson.Number(this.value.toHtDouble())
    is Json.String -> HTJson.String(this.value.toHtString())
    is Json.Array -> HTJson.Array(this.items.map { it.toHtJson() }.toHtList())
    is Json.Object ->
        HTJson.Object(this.fields.mapKeys { it.key.toHtString() }.mapValues { it.value.toHtJson() }.toHtMap())
}

/**
 * One bad value fails the whole map. For mapOf("a" to 1, "b" to Any()), tryToJsonValue returns
 * null for Any(), the elvis throws, and the catch returns null.
 */
public fun tryFromJsonMap(jsonMap: Map<String, Any?>): Json.Object? {
    return try {
        jsonMap.mapValues { entry ->
            tryToJsonValue(entry.value) ?: throw Exception("Invalid JSON value: ${entry.value}")
        }.let { Json.Object(it) }
    } catch (e: Exception) {
        null
    }
}

public fun Json.Object.toJsonString(): String {
    return getJsonString(this)
}

/**
 * Malformed text and a valid non-object such as "[1,2]" both end in the catch and give null.
 */
public fun tryFromJsonObjectString(jsonObjectString: String): Json.Object? {
    return try {
        kotlinx.serialization.json.Json.parseToJsonElement(jsonObjectString).let {
            when (val json = tryFromJsonElement(it)) {
                is Json.Object -> json
                else -> throw Exception("Invalid JSON object: $jsonObjectString")
            }
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Numbers use Double.toString, and joinToString separates entries with ", ". Object(mapOf("a" to
 * Number(1), "b" to Bool(true))) therefore renders as {"a": 1.0, "b": true}.
 */
private fun getJsonString(jsonValue: Json): String {
    return when (jsonValue) {
        is Json.Null -> "null"
        is Json.Number -> jsonValue.value.toString()
        is Json.Bool -> jsonValue.value.toString()
        is Json.String -> "\"${jsonValue.value}\""
        is Json.Array -> jsonValue.items.joinToString(prefix = "[", postfix = "]") {
            getJsonString(
                it
            )
        }
        is Json.Object -> jsonValue.fields.entries.joinToString(prefix = "{", postfix = "}") {
            "\"${it.key}\": ${getJsonString(it.value)}"
        }
    }
}

/**
 * Produces the same plain value forms as toMap, so nested lists and maps come out consistently.
 */
private fun toList(jsonValue: Json.Array): List<Any?> {
    return jsonValue.items.map { json ->
        when (json) {
            is Json.Null -> null
            is Json.Number -> json.value
            is Json.Bool -> json.value
            is Json.String -> json.value
            is Json.Array -> toList(json)
            is Json.Object -> json.toMap()
        }
    }
}

/**
 * Any item that is not a supported value makes the entire array null.
 */
private fun tryFromArray(jsonArray: Iterable<Any?>): Json.Array? = try {
    jsonArray.map { item ->
        tryToJsonValue(item) ?: throw Exception("Invalid JSON value: $item")
    }.let { Json.Array(it) }
} catch (e: Exception) {
    null
}

private fun tryToJsonValue(value: Any?): Json? {
    return try {
        when (value) {
            null -> Json.Null
            is String -> Json.String(value)
            is Number -> Json.Number(value.toDouble())
            is Boolean -> Json.Bool(value)
            is Iterable<*> -> tryFromArray(value)
                ?: throw Exception("Invalid JSON value: $value")
            is Map<*, *> -> tryFromJsonMap(value as Map<String, Any?>)
                ?: throw Exception("Invalid JSON value: $value")
            else -> null
        }
    } catch (e: Exception) {
        null
    }
}

private fun tryFromJsonElement(jsonElement: JsonElement): Json {
    return when (val element = jsonElement) {
        is JsonObject -> element.mapValues { tryFromJsonElement(it.value) }
            .let { Json.Object(it) }
        is JsonArray -> element.map { tryFromJsonElement(it) }
            .let { Json.Array(it) }
        // Unquoted primitives are tried as boolean, then number, then the null literal.
        is JsonPrimitive -> when {
            // Quoted text stays a string even if it reads like true or 42.
            element.isString -> Json.String(element.content)
            element.booleanOrNull != null -> Json.Bool(element.boolean)
            // An unquoted 42 becomes Number(42.0).
            element.doubleOrNull != null -> Json.Number(element.double)
            // The JSON null literal reaches this point as JsonNull, which is a JsonPrimitive whose
            // content is "null".
            element.content == "null" -> Json.Null
            else -> throw Exception("Invalid JSON value: $element")
        }
        JsonNull -> Json.Null
    }
}
