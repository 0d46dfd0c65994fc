/*
 * Keeps getDefaultHandleAction in a singleton Function1 so the default Action handling can be
 * passed around as data and invoked later.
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
internal object RuntimeApiKtGetBatteryStatus2 : FunctionReferenceImpl(
	1,
	HandleActionKt::class.java,
	"getDefaultHandleAction",
	"getDefaultHandleAction(Lcom/dranetec/sdk/android/types/Action;)Lcom/dranetec/sdk/android/Result;",
	1,
), Function1<Action, Result<Unit, AndroidError>> {
	/**
	 * Forwards the Action and returns the Result of Unit or AndroidError unchanged.
	 */
	override fun invoke(action: Action): Result<Unit, AndroidError> = getDefaultHandleAction(action)
}
