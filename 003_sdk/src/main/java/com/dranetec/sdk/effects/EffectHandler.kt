/*
 * Common contract by which one effect type is handled, one effect per call.
 */
package com.dranetec.sdk.effects

import com.dranetec.coresdk.android.model.Effect

internal interface EffectHandler<T: Effect> {
    fun handle(effect: T)
}
