/*
 * Converts a Gson JsonElement tree recursively into the SDK's own Json model. Objects, arrays,
 * null, booleans, numbers and strings each map to their counterpart.
 */
package com.dranetec.sdk.core

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.dranetec.coresdk.android.model.Json
import com.dranetec.coresdk.android.model.JsonBoolean
import com.dranetec.coresdk.android.model.JsonNumber
import com.dranetec.coresdk.android.model.JsonString

internal fun JsonElement.toSdkJson(): Json = when (this) {
    is JsonObject -> com.dranetec.coresdk.android.model.JsonObject(this.entrySet().associateBy({ it.key }, { it.value.toSdkJson() }));
    is JsonArray -> com.dranetec.coresdk.android.model.JsonArray(this.map { it.toSdkJson() });
    is JsonNull -> com.dranetec.coresdk.android.model.JsonNull;
    is JsonPrimitive -> when {
        // Boolean is checked first, then number, then string. A primitive that matches none of the
        // three becomes JsonNull.
        this.isBoolean -> JsonBoolean(this.asBoolean)
        // Every number becomes a Double, so a large integer such as 9007199254740993 is rounded to
        // 9007199254740992.
        this.isNumber -> JsonNumber(this.asNumber.toDouble())
        this.isString -> JsonString(this.asString)
        else -> com.dranetec.coresdk.android.model.JsonNull
    }
    else -> com.dranetec.coresdk.android.model.JsonNull
}
