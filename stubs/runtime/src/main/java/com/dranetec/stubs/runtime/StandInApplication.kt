// The Application the SDK's Robolectric tests run in: it installs the runtime stand-in, then creates androidx.startup's provider as a device does at app start.
package com.dranetec.stubs.runtime

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.startup.InitializationProvider
import org.robolectric.Shadows.shadowOf

class StandInApplication : Application() {
    val runtime get() = processRuntime

    override fun onCreate() {
        super.onCreate()
        createStartupProvider()
        // What the start posts to the main thread runs now, as a device's main looper would run it:
        // Robolectric drops what a test leaves queued, and the SDK starts once a process.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        // One runtime per process, as on a device: the SDK keeps its own state process-wide too
        // (androidx.startup runs the initializers once), and Robolectric keeps a process for many tests.
        val processRuntime = RuntimeStandIn().install()
    }
}

/**
 * Robolectric creates no content providers: androidx.startup's provider is created here, as a device
 * does at app start, and runs the initializers that the merged manifest names under it.
 */
fun Application.createStartupProvider() = InitializationProvider()
    .attachInfo(this, packageManager.getProviderInfo(ComponentName(this, InitializationProvider::class.java), 0))
