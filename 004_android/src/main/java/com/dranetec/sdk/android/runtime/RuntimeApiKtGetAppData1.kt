/*
 * Singleton Function0 exposing the app-data API's getAppData, so reading AndroidAppData can be
 * deferred and run by whoever holds the reference.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.api.AppDataApiKt
import com.dranetec.sdk.android.api.getAppData
import com.dranetec.sdk.android.types.AndroidAppData
import com.dranetec.sdk.android.types.AndroidError
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

// function reference: AppDataApiKt.getAppData
internal object RuntimeApiKtGetAppData1 : FunctionReferenceImpl(
	0,
	AppDataApiKt::class.java,
	"getAppData",
	"getAppData()Lcom/dranetec/sdk/android/Result;",
	1,
), Function0<Result<AndroidAppData, AndroidError>> {
	/**
	 * Each invoke runs getAppData again; no result is kept between calls.
	 */
	override fun invoke(): Result<AndroidAppData, AndroidError> = getAppData()
}
