/*
 * Logging facade over android.util.Log. Every level helper funnels into log, which does nothing
 * while isLoggingEnabled is false. Otherwise log renders the message, with maps and lists as JSON
 * and other values as single-line text. It writes the result at the chosen level under a tag built
 * from SDK_TAG plus the comma-joined Tags.
 */
package com.dranetec.sdk.logger

import android.util.Log
import com.dranetec.sdk.utils.clearJsonStrings
import com.dranetec.sdk.utils.isMapStringAny
import com.dranetec.sdk.utils.toJson

object HtLog {

    const val SDK_TAG = "dranetec-sdk"

    /**
     * Checked at the start of log; while false, every helper in this object writes nothing.
     */
    var isLoggingEnabled = true

    fun v(txt: Any, tags: Tags? = null, channel: LogChannel = LogChannel.VERBOSE) {
        log(txt, tags, channel)
    }

    fun d(txt: Any, tags: Tags? = null) {
        log(txt, tags, LogChannel.DEBUG)
    }

    fun i(txt: Any, tags: Tags? = null) {
        log(txt, tags, LogChannel.INFO)
    }

    fun w(txt: Any, tags: Tags? = null) {
        log(txt, tags, LogChannel.WARN)
    }

    fun e(txt: Any, tags: Tags? = null) {
        log(txt, tags, LogChannel.ERROR)
    }

    /**
     * Logs at ERROR level a JSON map of the exception's simple class name, its message and the
     * optional id. The entry is always tagged json, plus any caller tags.
     */
    fun logException(e: Throwable, id: String? = null, tags: Tags? = null) {
        e(
            mutableMapOf<String, String?>().apply {
                this["exception"] = e::class.java.simpleName
                this["message"] = e.message
                id?.let { this["id"] = it }
            },
            tags = Tags(Tag.json).apply {
                tags?.tags?.forEach { add(it) }
            }
        )
    }


    fun log(txt: Any, tags: Tags? = null, channel: LogChannel = LogChannel.VERBOSE) {
        if (isLoggingEnabled) {
            try {
                // Maps that pass isMapStringAny are cast and passed through clearJsonStrings
                // before serialising, while other maps and lists are serialised directly. Newlines
                // in plain text become spaces, so each message stays on one logcat line.
                val logTxt: String = when (txt) {
                    is Map<*, *> ->
                        if (txt.isMapStringAny())
                            (txt as Map<String, Any?>).clearJsonStrings().toJson()
                        else
                            txt.toJson()
                    is List<*> -> txt.toJson()
                    else -> txt.toString().replace("\n", " ")
                }
                when (channel) {
                    LogChannel.VERBOSE -> Log.v(
                        createTag(tags),
                        logTxt
                    )
                    LogChannel.DEBUG -> Log.d(
                        createTag(tags),
                        logTxt
                    )
                    LogChannel.INFO -> Log.i(
                        createTag(tags),
                        logTxt
                    )
                    LogChannel.WARN -> Log.w(
                        createTag(tags),
                        logTxt
                    )
                    LogChannel.ERROR -> Log.e(
                        createTag(tags),
                        logTxt
                    )
                }
            } catch (e: Exception) {
                // Failures from serialising or from Log are reported as a plain-text ERROR entry
                // with the same tags instead of being thrown to the caller.
                log(
                    "Logger exception - ${e::class.java}: ${e.message}",
                    tags = tags,
                    channel = LogChannel.ERROR
                )
            }
        }
    }

    /**
     * For example, tags json and sync give "dranetec-sdk:json,sync", and null tags give
     * "dranetec-sdk:".
     */
    private fun createTag(tags: Tags?): String {
        return "$SDK_TAG:${tags ?: ""}"
    }
}
