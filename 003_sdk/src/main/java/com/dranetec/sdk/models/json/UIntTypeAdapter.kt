/*
 * Converts Kotlin unsigned ints to and from Gson JSON numbers through their signed 32-bit bit
 * pattern.
 */
package com.dranetec.sdk.models.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

internal class UIntTypeAdapter : JsonSerializer<UInt>, JsonDeserializer<UInt> {

    override fun serialize(src: UInt?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonPrimitive {
        // Values above Int.MAX_VALUE are written as negatives, e.g. 3000000000u becomes
        // -1294967296, and deserialize turns them back.
        return JsonPrimitive(src?.toInt())
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): UInt? {
        return json?.asInt?.toUInt()
    }
}
