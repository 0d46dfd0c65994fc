/*
 * Function object that loads the native runtime through loadRuntimeAndroid.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.runtime.native_.loadRuntimeAndroid

internal object RuntimeLoaderDefaultRuntimeLoader1 : () -> Unit {
    override fun invoke() = loadRuntimeAndroid()
}
