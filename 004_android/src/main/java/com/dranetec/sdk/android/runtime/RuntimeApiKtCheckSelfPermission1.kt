/*
 * Singleton Function1 that exposes the permissions API's checkSelfPermission as a value taking a
 * permission name and yielding a Result of Int or AndroidError.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.api.PermissionsApiKt
import com.dranetec.sdk.android.api.checkSelfPermission
import com.dranetec.sdk.android.types.AndroidError
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// function reference: PermissionsApiKt.checkSelfPermission
internal object RuntimeApiKtCheckSelfPermission1 : FunctionReferenceImpl(
	1,
	PermissionsApiKt::class.java,
	"checkSelfPermission",
	"checkSelfPermission(Ljava/lang/String;)Lcom/dranetec/sdk/android/Result;",
	1,
), Function1<String, Result<Int, AndroidError>> {
	/**
	 * The permission string is forwarded unchanged; no validation or caching happens here.
	 */
	override fun invoke(permission: String): Result<Int, AndroidError> = checkSelfPermission(permission)
}
