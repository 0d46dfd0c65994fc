// The Application the SDK's Robolectric tests run in: it installs the runtime stand-in, then runs the manifest's androidx.startup initializers as the startup provider does at app start.
package com.dranetec.stubs.runtime

import android.app.Application
import android.content.pm.PackageManager
import androidx.startup.AppInitializer
import androidx.startup.Initializer

class StandInApplication : Application() {
    val runtime get() = processRuntime

    override fun onCreate() {
        super.onCreate()
        runStartupInitializers()
    }

    private companion object {
        // One runtime per process, as on a device: the SDK keeps its own state process-wide too
        // (androidx.startup runs the initializers once), and Robolectric keeps a process for many tests.
        val processRuntime = RuntimeStandIn().install()
    }
}

/**
 * Robolectric creates no content providers, and the build carries no androidx.startup resources
 * (InitializationProvider reads its marker from them): so each initializer the merged manifest
 * names under the provider is run here through AppInitializer, dependencies first.
 */
fun Application.runStartupInitializers() {
    val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers.orEmpty()
    providers.filter { it.name == "androidx.startup.InitializationProvider" }.forEach { provider ->
        val metaData = provider.metaData ?: return@forEach
        metaData.keySet().filter { metaData.getString(it) == "androidx.startup" }.forEach {
            @Suppress("UNCHECKED_CAST")
            AppInitializer.getInstance(this).initializeComponent(Class.forName(it) as Class<out Initializer<Any>>)
        }
    }
}
