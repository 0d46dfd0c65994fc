/*
 * Exposes getDefaultHandleAction as a singleton function value of type Function1<Action,
 * Result<Unit, AndroidError>>; it holds no fields, so one shared instance can serve every caller.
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
internal object RuntimeApiKtConfirmServiceStop1 : FunctionReferenceImpl(
	1,
	HandleActionKt::class.java,
	"getDefaultHandleAction",
	"getDefaultHandleAction(Lcom/dranetec/sdk/android/types/Action;)Lcom/dranetec/sdk/android/Result;",
	1,
), Function1<Action, Result<Unit, AndroidError>> {
	/**
	 * Returns the handler's Result as is and does not change the Action it passes on.
	 */
	override fun invoke(action: Action): Result<Unit, AndroidError> = getDefaultHandleAction(action)
}
