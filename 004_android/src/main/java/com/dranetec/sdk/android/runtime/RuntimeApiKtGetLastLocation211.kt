/*
 * Converts Location to AndroidLocation through toAndroidLocation; the Lambda object does the work
 * and the helper below hands it out as a plain function.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.types.AndroidLocation
import com.dranetec.sdk.android.types.toAndroidLocation
import com.dranetec.sdk.location.services.model.Location
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// lambda: converts Location to AndroidLocation
internal object RuntimeApiKtGetLastLocation211 : Lambda<AndroidLocation>(1),
	Function1<com.dranetec.sdk.location.services.model.Location, AndroidLocation> {
	override fun invoke(it: Location): AndroidLocation = it.toAndroidLocation()
}

/**
 * Callers get a (Location) -> AndroidLocation without naming the object.
 */
internal fun getLastLocationResultMapper(): (Location) -> AndroidLocation = RuntimeApiKtGetLastLocation211::invoke
