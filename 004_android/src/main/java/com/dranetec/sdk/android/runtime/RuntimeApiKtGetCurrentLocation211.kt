/*
 * Maps a location-services Location to the SDK's AndroidLocation with toAndroidLocation, through a
 * singleton arity-1 Lambda plus a helper that returns it as a function type.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.types.AndroidLocation
import com.dranetec.sdk.android.types.toAndroidLocation
import com.dranetec.sdk.location.services.model.Location
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// lambda: converts Location to AndroidLocation
internal object RuntimeApiKtGetCurrentLocation211 : Lambda<AndroidLocation>(1),
	Function1<com.dranetec.sdk.location.services.model.Location, AndroidLocation> {
	override fun invoke(it: Location): AndroidLocation = it.toAndroidLocation()
}

/**
 * Exposes the mapping as a (Location) -> AndroidLocation value.
 */
internal fun getCurrentLocationResultMapper(): (Location) -> AndroidLocation = RuntimeApiKtGetCurrentLocation211::invoke
