/*
 * Maps the plain Unit outcome of the start-command path to an HTUnit using the toHtUnit extension.
 */
package com.dranetec.sdk.android.api

import com.dranetec.sdk.android.types.HTUnit
import com.dranetec.sdk.android.types.toHtUnit

private object OnServiceStartCommandToHtUnit : (Unit) -> HTUnit {
    override fun invoke(unit: Unit): HTUnit {
        return unit.toHtUnit()
    }
}
