package com.dranetec.sdk.android.runtime

import android.os.HandlerThread

/**
 * Started as soon as this property is initialised; nothing here ever quits it.
 */
val defaultBackgroundHandlerThread = HandlerThread("DraneTecHandlerThread").apply {
    start()
}
