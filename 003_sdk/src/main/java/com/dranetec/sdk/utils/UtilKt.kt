/*
 * Holds small Android and JSON helpers: opening a URL in an external viewer, a delegate whose
 * value is computed in the background but can be overwritten, and Gson and org.json based
 * printing, serialization and recursive parsing of JSON strings nested in maps.
 */
package com.dranetec.sdk.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal fun Activity.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
}

/**
 * Starts the initializer as soon as the delegate is created; reads block until it finishes unless
 * a value is already present, and writes take precedence over its result.
 */
internal fun <T> asyncInit(initializer: suspend () -> T) =
    object : ReadWriteProperty<Any?, T> {

        val job: Job
        var value: T? = null
        private var isAssigned = false
        private var failure: Throwable? = null
        private val lock = Any()

        init {
            job = Util.launchInBackground {
                val initial = try {
                    initializer.invoke()
                } catch (e: Throwable) {
                    synchronized(lock) { failure = e }
                    throw e
                }
                // Cancelling doesn't stop a blocking initializer: an assignment made meanwhile wins.
                synchronized(lock) { if (!isAssigned) value = initial }
            }
        }

        // Waits for the background initializer when no value has been set yet
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = value
            ?: run {
                runBlocking {
                    job.join()
                }
                // A cancellation failure caused by setValue is not rethrown because isAssigned is
                // then true; otherwise the initializer's exception propagates to every read.
                synchronized(lock) { if (!isAssigned) failure?.let { throw it } }
                // A null result for a nullable T repeats this path on each read, but join returns
                // at once after completion.
                value as T
            }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            if (job.isActive) job.cancel()
            synchronized(lock) {
                isAssigned = true
                this.value = value
            }
        }
    }

// JSON pretty print

internal fun String.prettifyJson(): String {
    return try {
        JSONObject(this).toString(4)
    } catch (err: Exception) {
        this
    }
}

internal fun Any.toPrettyJson(): String {
    return try {
        if (this is String) {
            // isJson accepts only JSON objects, so a string like "[1,2]" is returned unindented.
            if (isJson()) {
                prettifyJson()
            } else {
                this
            }
        } else {
            GsonBuilder().setPrettyPrinting().create().toJson(this)
        }
    } catch (err: Exception) {
        toString()
    }
}

// JSON serialization

internal fun Any.toJson(): String {
    return try {
        GsonBuilder().create().toJson(this)
    } catch (err: Exception) {
        this.toString()
    }
}

internal fun String.parseJson(): Map<String, Any?> {
    try {
        return Gson().fromJson(this, Map::class.java) as Map<String, Any?>
    } catch (e: Exception) {
        // Echoes the rejected input to stdout before rethrowing.
        println(this)
        throw e
    }
}

/**
 * Recursively replaces string values holding JSON objects with parsed maps, e.g. {"a":"{\"b\":1}"}
 * becomes {"a":{"b":1.0}} since Gson reads untyped numbers as Double.
 */
internal fun Map<String, Any?>.clearJsonStrings(): Map<String, Any?> {
    return mapValues {
        when (it.value) {
            is Map<*, *> -> if ((it.value as Map<*, *>).isMapStringAny()) {
                return@mapValues (it.value as Map<String, Any?>).clearJsonStrings()
            }
            is String -> if ((it.value as String).isJson()) {
                return@mapValues (it.value as String).parseJson().clearJsonStrings()
            }
        }

        it.value
    }
}

internal fun String.isJson(): Boolean {
    return try {
        JSONObject(this)
        true
    } catch (err: Exception) {
        false
    }
}

internal fun Map<*, *>.isMapStringAny(): Boolean {
    return try {
        @Suppress("UNUSED_VARIABLE", "EmptyMethod") val scamCasting: Map<String, Any?> = this as Map<String, Any?>
        true
    } catch (err: Exception) {
        false
    }
}

/**
 * Widens a value's static type to nullable without changing the value.
 */
internal fun <T> asNullable(obj: T): T? = obj
