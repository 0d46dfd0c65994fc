/*
 * Singleton Function0 around getHistoricalProcessExitReasons, which gives callers a stored,
 * argument-free way to fetch ApplicationExitInfo wrapped in a Result that carries AndroidError on
 * failure.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.api.ApplicationExitInfoApiKt
import com.dranetec.sdk.android.api.getHistoricalProcessExitReasons
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ApplicationExitInfo
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

// function reference: ApplicationExitInfoApiKt.getHistoricalProcessExitReasons
internal object RuntimeApiKtGetApplicationExitInfo1 : FunctionReferenceImpl(
	0,
	ApplicationExitInfoApiKt::class.java,
	"getHistoricalProcessExitReasons",
	"getHistoricalProcessExitReasons()Lcom/dranetec/sdk/android/Result;",
	1,
), Function0<Result<ApplicationExitInfo, AndroidError>> {
	/**
	 * The Result is returned exactly as produced, so callers must check for the AndroidError case
	 * themselves.
	 */
	override fun invoke(): Result<ApplicationExitInfo, AndroidError> = getHistoricalProcessExitReasons()
}
