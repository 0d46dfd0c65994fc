/*
 * Looks up drawables and strings in the app's resources by ID. Each public function calls an
 * internal overload whose context supplier is a parameter, defaulting to the application context,
 * so the lookup can run with another supplier. If the supplier fails, flatMap passes its error
 * through and no resource is read. Otherwise the lookup runs inside callSystemApi, tagged with an
 * AndroidSystemApi value that records the call and its ID.
 */
package com.dranetec.sdk.android.api

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.dependency.getApplicationContext
import com.dranetec.sdk.android.runtime.callSystemApi
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidSystemApi
import com.dranetec.sdk.android.types.toHtInt

/**
 * Get Drawable from application Android resources by ID
 * @param resourceId Drawable resource ID
 */
public fun getDrawableFromResource(resourceId: Int): Result<Drawable, AndroidError> {
    return getDrawableFromResource(resourceId, ::getApplicationContext)
}

internal fun getDrawableFromResource(
    resourceId: Int,
    getContext: () -> Result<Context, AndroidError> = ::getApplicationContext
): Result<Drawable, AndroidError> {
    return getContext().flatMap { context ->
        callSystemApi(
            AndroidSystemApi.ContextGetDrawable(resourceId.toHtInt(), null)
        ) {
            // Context.getDrawable is available only from API 21, so older releases fall back to
            // the deprecated Resources.getDrawable with the same ID.
            if (Build.VERSION.SDK_INT >= 21) {
                context.getDrawable(resourceId)
            } else {
                @Suppress("DEPRECATION")
                context.resources.getDrawable(resourceId)
            }
        }
    }
}

/**
 * Get string from application Android resources by ID
 * @param resourceId String resource ID
 */
public fun getStringFromResource(resourceId: Int): Result<String, AndroidError> {
    return getStringFromResource(resourceId, ::getApplicationContext)
}

internal fun getStringFromResource(
    resourceId: Int,
    getContext: () -> Result<Context, AndroidError> = ::getApplicationContext
): Result<String, AndroidError> {
    return getContext().flatMap { context ->
        callSystemApi(
            AndroidSystemApi.ContextGetString(resourceId.toHtInt(), null)
        ) {
            context.getString(resourceId)
        }
    }
}
