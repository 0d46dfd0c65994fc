package com.dranetec.sdk.android

sealed class Json {
    data class Object(val fields: Map<kotlin.String, Json>) : Json() {
        /**
         * Null fields map to Kotlin null, so keys are kept.
         */
        fun toMap(): Map<kotlin.String, Any?> {
            return fields.mapValues {
                it.value.run {
                    when(this) {
                        is Null -> null
                        is Bool -> value
                        is Number -> value
                        is String -> value
                        is Array -> toList()
                        is Object -> toMap()
                    }
                }
            }
        }
        /**
         * Prints JSON text instead of the generated data class form.
         */
        override fun toString(): kotlin.String = toJsonString(this)
    }
    data class Array(val items: Iterable<Json>) : Json()
    data class String(val value: kotlin.String) : Json()
    data class Number(val value: Double) : Json() {
        constructor(value: Int) : this(value.toDouble())
        constructor(value: Float) : this(value.toDouble())
        /**
         * Every constructor widens to Double, so Longs above 2^53 lose precision, e.g.
         * 9007199254740993L is stored as 9007199254740992.0.
         */
        constructor(value: Long) : this(value.toDouble())
    }
    data class Bool(val value: Boolean) : Json()
    object Null : Json() {
        /**
         * Prints the class name rather than JSON null.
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
