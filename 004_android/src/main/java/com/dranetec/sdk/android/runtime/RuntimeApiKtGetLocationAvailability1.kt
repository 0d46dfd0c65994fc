/*
 * Zero-argument singleton function value over getDefaultLocationServices; it holds no state, so it
 * can be shared and invoked any number of times.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.location.services.LocationServices
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

// function reference: LocationServicesKt.getDefaultLocationServices
internal object RuntimeApiKtGetLocationAvailability1 : FunctionReferenceImpl(
	0,
	LocationServicesKt::class.java,
	"getDefaultLocationServices",
	"getDefaultLocationServices()Ljava/util/concurrent/ConcurrentHashMap;",
	1,
), Function0<ConcurrentHashMap<UUID, LocationServices>> {
	/**
	 * The returned ConcurrentHashMap maps UUID keys to LocationServices instances.
	 */
	override fun invoke(): ConcurrentHashMap<UUID, LocationServices> = getDefaultLocationServices()
}
