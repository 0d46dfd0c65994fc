/*
 * Maps kotlin.Unit to HTUnit with toHtUnit, and requestLocationUpdatesResultMapper returns that
 * single mapper object as a function value.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.types.HTUnit
import com.dranetec.sdk.android.types.toHtUnit

internal object LocationUpdateUnitMapper : (kotlin.Unit) -> HTUnit {
    override operator fun invoke(
        unit: kotlin.Unit
    ): HTUnit = unit.toHtUnit()
}

internal fun requestLocationUpdatesResultMapper(): (kotlin.Unit) -> HTUnit = LocationUpdateUnitMapper
