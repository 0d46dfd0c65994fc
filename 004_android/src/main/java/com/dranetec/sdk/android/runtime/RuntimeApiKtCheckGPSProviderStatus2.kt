/*
 * Singleton Function1 over getDefaultHandleAction, so a caller can pass the default Action handler
 * as a value; the arity 1 given to FunctionReferenceImpl matches the single Action parameter of
 * invoke.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.runtime.HandleActionKt
import com.dranetec.sdk.android.runtime.getDefaultHandleAction
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// function reference: HandleActionKt.getDefaultHandleAction
internal object RuntimeApiKtCheckGPSProviderStatus2 : FunctionReferenceImpl(
	1,
	HandleActionKt::class.java,
	"getDefaultHandleAction",
	"getDefaultHandleAction(Lcom/dranetec/sdk/android/types/Action;)Lcom/dranetec/sdk/android/Result;",
	1,
), Function1<Action, Result<Unit, AndroidError>> {
	/**
	 * Passes the Action straight through and returns the handler's Result without inspecting it.
	 */
	override fun invoke(action: Action): Result<Unit, AndroidError> = getDefaultHandleAction(action)
}
