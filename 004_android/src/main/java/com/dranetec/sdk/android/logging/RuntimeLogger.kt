package com.dranetec.sdk.android.logging

import android.util.Log

/**
 * Writes each message to the Android log at info level.
 */
class RuntimeLogger : Logger {
    override fun i(tag: String, message: String) {
        Log.i(tag, message)
    }
}
