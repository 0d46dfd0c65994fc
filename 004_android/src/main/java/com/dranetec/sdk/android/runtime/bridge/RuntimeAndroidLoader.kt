package com.dranetec.sdk.android.runtime.bridge

internal fun loadRuntimeAndroid() {
    // Scans every frame of the current call stack, and a single class under org.junit. skips
    // loading.
    val stacktrace = Thread.currentThread().stackTrace

    // The native library is not loaded when running under JUnit
    val shouldAddRuntimeToClasspath = stacktrace.all { !it.className.startsWith("org.junit.") }

    if (shouldAddRuntimeToClasspath) {
        System.loadLibrary("runtime_android")
    }
}
