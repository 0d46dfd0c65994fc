/*
 * Singleton Lambda of arity 1 that turns a Unit value into an HTUnit via toHtUnit.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.types.HTUnit
import com.dranetec.sdk.android.types.toHtUnit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// lambda: converts Unit to HTUnit
internal object RuntimeApiKtFlushLocations211 : Lambda<HTUnit>(1),
	Function1<Unit, HTUnit> {
	override fun invoke(it: Unit): HTUnit = it.toHtUnit()
}

/**
 * Gives the conversion as a (Unit) -> HTUnit value.
 */
internal fun flushLocationsResultMapper(): (Unit) -> HTUnit = RuntimeApiKtFlushLocations211::invoke
