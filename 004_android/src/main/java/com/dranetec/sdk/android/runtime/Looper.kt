/*
 * Builds a concurrent lookup from each AndroidLocationRequestLooper value to an Android Looper,
 * filled once when this top-level property initializes.
 */
package com.dranetec.sdk.android.runtime

import android.os.Looper
import com.dranetec.sdk.android.types.AndroidLocationRequestLooper
import java.util.concurrent.ConcurrentHashMap

internal val defaultLoopers = ConcurrentHashMap<AndroidLocationRequestLooper, Looper>()
    .apply {
        put(AndroidLocationRequestLooper.Main, Looper.getMainLooper())
        put(AndroidLocationRequestLooper.Background, getDefaultBackgroundHandlerThread().looper)
    }
