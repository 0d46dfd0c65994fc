/*
 * Turns a Kotlin Boolean into the SDK's HTBoolean via toHtBoolean, as a singleton arity-1 Lambda.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.types.HTBoolean
import com.dranetec.sdk.android.types.toHtBoolean
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// lambda: converts Boolean to HTBoolean
internal object RuntimeApiKtGetLocationAvailability211 :
    Lambda<HTBoolean>(1), Function1<Boolean, HTBoolean> {
    override fun invoke(it: Boolean): HTBoolean = it.toHtBoolean()
}

/**
 * Hands out that conversion as a (Boolean) -> HTBoolean value.
 */
internal fun getLocationAvailabilityResultMapper(): (Boolean) -> HTBoolean = RuntimeApiKtGetLocationAvailability211::invoke
