/*
 * Creates and starts one shared HandlerThread when this file's properties initialise.
 */
package com.dranetec.sdk.android.runtime

import android.os.HandlerThread

@JvmField
val defaultBackgroundHandlerThread = HandlerThread("DraneTecHandlerThread").apply {
    start()
}

fun getDefaultBackgroundHandlerThread(): HandlerThread = defaultBackgroundHandlerThread
