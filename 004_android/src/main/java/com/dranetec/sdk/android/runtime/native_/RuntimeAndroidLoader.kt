/*
 * Loads the runtime_android library unless a JUnit class appears on the call stack.
 */
package com.dranetec.sdk.android.runtime.native_

fun loadRuntimeAndroid() {
    if (!Thread.currentThread().stackTrace.any{
        it.className.startsWith("org.junit.")
    }) {
        System.loadLibrary("runtime_android")
    }
}
