/*
 * Stateless singleton that exposes the location API's GPS-provider check as a zero-argument
 * Function0, so it can be stored and invoked later.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.api.LocationApiKt
import com.dranetec.sdk.android.api.isGPSProviderEnabled
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.HTBoolean
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

// function reference: LocationApiKt.isGPSProviderEnabled
internal object RuntimeApiKtCheckGPSProviderStatus1 : FunctionReferenceImpl(
	0,
	LocationApiKt::class.java,
	"isGPSProviderEnabled",
	"isGPSProviderEnabled()Lcom/dranetec/sdk/android/Result;",
	1,
), Function0<Result<HTBoolean, AndroidError>> {
	/**
	 * Nothing is cached here; every invoke calls isGPSProviderEnabled again and returns its Result
	 * unchanged.
	 */
	override fun invoke(): Result<HTBoolean, AndroidError> = isGPSProviderEnabled()
}
