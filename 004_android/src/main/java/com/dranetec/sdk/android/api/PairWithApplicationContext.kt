/*
 * Pairs one fixed application context with each incoming Intent, producing the (Context, Intent)
 * pair that StartForegroundServiceFromPair destructures.
 */
package com.dranetec.sdk.android.api

import android.content.Context
import android.content.Intent

internal class PairWithApplicationContext(private val applicationContext: Context) :
    (Intent) -> Pair<Context, Intent> {
    override fun invoke(intent: Intent): Pair<Context, Intent> {
        return applicationContext to intent
    }
}
