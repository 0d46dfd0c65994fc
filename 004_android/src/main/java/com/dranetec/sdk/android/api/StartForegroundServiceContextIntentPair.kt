/*
 * Pairs the application Context captured at construction with each Intent it receives.
 * StartForegroundServiceFromPair then takes both as one value.
 */
package com.dranetec.sdk.android.api

import android.content.Context
import android.content.Intent

private class StartForegroundServiceContextIntentPair(private val applicationContext: Context) :
    (Intent) -> Pair<Context, Intent> {
    override fun invoke(intent: Intent): Pair<Context, Intent> {
        return Pair(applicationContext, intent)
    }
}
