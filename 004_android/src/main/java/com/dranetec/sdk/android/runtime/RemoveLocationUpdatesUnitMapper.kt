/*
 * Turns kotlin.Unit into HTUnit through toHtUnit; removeLocationUpdatesResultMapper hands out this
 * same object each time it is called.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.types.HTUnit
import com.dranetec.sdk.android.types.toHtUnit

internal object RemoveLocationUpdatesUnitMapper : (kotlin.Unit) -> HTUnit {
    override operator fun invoke(
        unit: kotlin.Unit
    ): HTUnit = unit.toHtUnit()
}

internal fun removeLocationUpdatesResultMapper(): (kotlin.Unit) -> HTUnit = RemoveLocationUpdatesUnitMapper
