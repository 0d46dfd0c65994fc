package com.dranetec.example

import android.app.Application
import com.dranetec.stubs.runtime.RuntimeStandIn
import com.dranetec.stubs.runtime.createStartupProvider

/**
 * The host app: an Application that uses the SDK's parts the way an app does.
 */
class ExampleApp : Application() {
    // The native runtime is not in the repo: its stand-in takes the SDK's actions from app start.
    val runtime = RuntimeStandIn(manifestKeys = listOf(HOST_NAME_KEY)).install()

    override fun onCreate() {
        super.onCreate()
        createStartupProvider()
    }

    companion object {
        const val HOST_NAME_KEY = "com.dranetec.example.HOST_NAME"
    }
}
