/*
 * Throwable reporting a missing Looper, with the given AndroidLocationRequestLooper in its
 * message.
 */
package com.dranetec.sdk.android.runtime.exceptions

import com.dranetec.sdk.android.types.AndroidLocationRequestLooper

class MissingLooperThrowable(locationRequestLooper: AndroidLocationRequestLooper) :
    Throwable("Missing Looper: " + locationRequestLooper)
