/*
 * Writes ThreeTenBP zoned date-times to Gson as one string primitive built by the SDK's toIso
 * extension; no deserializer is defined here.
 */
package com.dranetec.sdk.models.json

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.dranetec.sdk.utils.toIso

import java.lang.reflect.Type

import org.threeten.bp.ZonedDateTime

internal class ZonedDateTimeTypeAdapter: JsonSerializer<ZonedDateTime> {
    override fun serialize(
        src: ZonedDateTime?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src?.toIso())
    }
}
