/*
 * Gates the five Logcat levels behind one shared switch: each method passes the tag, message and
 * optional throwable to the matching android.util.Log call only while isLoggingDisabled is false.
 * @JvmOverloads lets Java callers leave out the throwable.
 */
package com.dranetec.sdk.logger

import android.util.Log

/**
 * Tag-and-message logging to Logcat, silent until DraneTec.enableDebugLogging turns it on.
 */
object HTLogger {

    /**
     * Starts as true, so every call is dropped until something sets this to false.
     */
    @JvmField
    var isLoggingDisabled = true

    @JvmStatic
    @JvmOverloads
    fun v(tag: String?, msg: String, t: Throwable? = null) {
        if (!isLoggingDisabled) Log.v(tag, msg, t)
    }

    @JvmStatic
    @JvmOverloads
    fun d(tag: String?, msg: String, t: Throwable? = null) {
        if (!isLoggingDisabled) Log.d(tag, msg, t)
    }

    @JvmStatic
    @JvmOverloads
    fun i(tag: String?, msg: String, t: Throwable? = null) {
        if (!isLoggingDisabled) Log.i(tag, msg, t)
    }

    @JvmStatic
    @JvmOverloads
    fun w(tag: String?, msg: String, t: Throwable? = null) {
        if (!isLoggingDisabled) Log.w(tag, msg, t)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, msg: String, t: Throwable? = null) {
        if (!isLoggingDisabled) Log.e(tag, msg, t)
    }
}
