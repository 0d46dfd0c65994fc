// Stand-in for the core library's JSON model (com.dranetec.coresdk.android.model), written from 003's callers.
package com.dranetec.coresdk.android.model

sealed class Json

data class JsonObject(val value: Map<String, Json>) : Json()

data class JsonArray(val value: List<Json>) : Json()

object JsonNull : Json() {
    override fun toString() = "JsonNull"
}

data class JsonBoolean(val value: Boolean) : Json()

data class JsonNumber(val value: Double) : Json()

data class JsonString(val value: String) : Json()
