/*
 * Keeps the context weakly, so holding it here does not keep it alive. A stored context that is
 * still reachable is returned ahead of any argument, so the first non-null context passed in wins.
 */
package com.dranetec.sdk.android.dependency

import android.content.Context
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidSystemApi
import java.lang.ref.WeakReference

private var _context: WeakReference<Context>? = null

@JvmOverloads
internal fun getApplicationContext(context: Context? = _context?.get()): Result<Context, AndroidError> {
    _context?.get()?.let { return Result.Success(it) }
    return if (context == null)
        Result.Failure(AndroidError.NullResult(AndroidSystemApi.Context))
    else
        Result.Success<Context, AndroidError>(context).also {
            _context = WeakReference(context)
        }
}
