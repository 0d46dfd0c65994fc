/*
 * Each call to getDefaultRuntimeLoader invokes RuntimeLoaderDefaultRuntimeLoader1 again.
 */
package com.dranetec.sdk.android.runtime

private val defaultRuntimeLoader: () -> Unit = RuntimeLoaderDefaultRuntimeLoader1

fun getDefaultRuntimeLoader() = defaultRuntimeLoader()
