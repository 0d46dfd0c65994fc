/*
 * Exposes the battery API's getBatteryStatus as a stateless zero-argument function value that
 * returns a Result of HTOptional<BatteryStatus> or AndroidError.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.api.BatteryApiKt
import com.dranetec.sdk.android.api.getBatteryStatus
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.BatteryStatus
import com.dranetec.sdk.android.types.HTOptional
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

// function reference: BatteryApiKt.getBatteryStatus
internal object RuntimeApiKtGetBatteryStatus1 : FunctionReferenceImpl(
	0,
	BatteryApiKt::class.java,
	"getBatteryStatus",
	"getBatteryStatus()Lcom/dranetec/sdk/android/Result;",
	1,
), Function0<Result<HTOptional<BatteryStatus>, AndroidError>> {
	/**
	 * The success value is an HTOptional wrapper, so callers unwrap it after checking the Result.
	 */
	override fun invoke(): Result<HTOptional<BatteryStatus>, AndroidError> = getBatteryStatus()
}
