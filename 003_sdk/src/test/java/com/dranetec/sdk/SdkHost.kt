/*
 * Runs the SDK under Robolectric inside a simulated process and device. Construction clears the
 * SDK's static singletons, sets the app's meta-data API base URL to a freshly started ApiServer,
 * marks the network online and creates DraneTecInitProvider, so SDK start-up runs against that
 * server. Tests then advance the device through awaitUntil. Each pass hands queued start intents
 * for DraneTecSDKService to a single ServiceController, mirrors its running state into
 * ActivityManager and idles the main looper. deliverFix and answerCurrentLocation reach the
 * location sensor by reflection through Injector's account and Core, so both need that Core to
 * exist. close stops the server and clears the singletons again.
 */
package com.dranetec.sdk

import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import com.dranetec.apiserver.ApiServer
import com.dranetec.sdk.core.Core
import com.dranetec.sdk.persistence.database.DBHelper
import com.dranetec.sdk.repositories.ConfigRepository
import com.dranetec.sdk.service.DraneTecSDKService
import com.dranetec.sdk.utils.DraneTecInitProvider
import com.dranetec.sdk.utils.Injector
import com.dranetec.sdk.utils.ForegroundServiceLauncher
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Tasks
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.Closeable
import java.lang.reflect.Proxy

/**
 * The device and app process that host 003 under Robolectric: a fresh process (the SDK's singletons
 * dropped), the API stand-in named in the app's manifest meta-data, and the OS's part: running
 * DraneTecSDKService, the network state, and Play services' part in delivering fixes to the location
 * callback the SDK registers and answering its current-location requests.
 */
internal class SdkHost(val key: String) : Closeable {
    val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Kotlin runs property initializers before the init block, in declaration order, so the server
     * is already started when init writes its baseUrl into the meta-data.
     */
    val server = ApiServer(key).start()
    /**
     * Null while no DraneTecSDKService runs; set by the first start intent and cleared once the
     * service stops itself.
     */
    private var service: ServiceController<DraneTecSDKService>? = null
    /**
     * Gives each onStartCommand a new startId (1, 2, 3 and so on), as the OS does.
     */
    private var startId = 0

    init {
        // Clears the singletons an earlier test in the same JVM left behind, before the provider
        // below starts the SDK again.
        freshProcess()
        // Replaces the whole meta-data bundle with one holding only the API base URL key, whose
        // value is this server's URL.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData =
            Bundle().apply { putString(ConfigRepository.API_BASE_URL_KEY, server.baseUrl) }
        // Set before the provider runs, so start-up already sees an internet-capable network.
        setOnline(true)
        Robolectric.setupContentProvider(DraneTecInitProvider::class.java)
    }

    /** Whether the active network reaches the internet. */
    fun setOnline(online: Boolean) {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Offline is modelled as the same active network without NET_CAPABILITY_INTERNET, not as
        // no network at all.
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also {
                if (online) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
        )
    }

    fun grantPermissions() = shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACTIVITY_RECOGNITION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION
    )

    /**
     * True from the first delivered start intent until deliverServiceIntents sees that the service
     * stopped itself.
     */
    val isServiceRunning: Boolean
        get() = service != null

    /** Runs the main looper and the service intents the SDK sends until [done] holds. */
    fun awaitUntil(done: () -> Boolean) {
        // Fails the test after 15 seconds of wall time; each pass sleeps 20 ms so the SDK's
        // background threads can make progress.
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            // Intents come first, so a service started during the previous idle gets its start
            // command before the looper runs the work that command posts.
            deliverServiceIntents()
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > deadline) fail("timed out")
            Thread.sleep(20)
        }
    }

    /** Waits until the SDK starts an activity of the given class and gives its intent. */
    fun awaitStartedActivity(activity: Class<*>): Intent {
        var started: Intent? = null
        awaitUntil {
            // nextStartedActivity consumes each intent, so activities of other classes started
            // while waiting are discarded.
            started = shadowOf(app).nextStartedActivity
            started?.component?.className == activity.name
        }
        return started!!
    }

    /** Runs what is pending on the main looper. */
    fun runPending() = shadowOf(Looper.getMainLooper()).idle()

    /** Gives [location] to the location callback that the SDK's sensor registers with Play services. */
    fun deliverFix(location: Location) {
        var callback: LocationCallback? = null
        awaitUntil {
            // Polls until the sensor's locationCallback field is set, which only happens once the
            // SDK has registered for updates.
            callback = field(sensor(), "locationCallback") as LocationCallback?
            callback != null
        }
        // Calls the callback on the test thread with a one-location result, the way Play services
        // would deliver it.
        callback!!.onLocationResult(LocationResult.create(listOf(location)))
    }

    /** Play services' answer to the sensor's next requests: [location] as the current location, or none. */
    fun answerCurrentLocation(location: Location?) {
        // The dynamic proxy answers getCurrentLocation with an already-completed task holding
        // location (or null), and answers every other method with a failed task naming that
        // method.
        val client = Proxy.newProxyInstance(
            FusedLocationProviderClient::class.java.classLoader,
            arrayOf(FusedLocationProviderClient::class.java)
        ) { _, method, _ ->
            if (method.name == "getCurrentLocation") Tasks.forResult(location)
            else Tasks.forException<Any>(UnsupportedOperationException(method.name))
        }
        // Replaces the sensor's flpClient, so only requests made after this call reach the proxy.
        sensor().javaClass.getDeclaredField("flpClient").apply { isAccessible = true }.set(sensor(), client)
    }

    /**
     * Goes from the account's Core to its settings handler's locationProvider; the !! fails the
     * test if that field is still null.
     */
    private fun sensor(): Any = (Injector.getAccount(Injector.accountRepository).sdkCore as Core)
        .setLocationManagerSettingsHandler.let { field(it, "locationProvider") }!!

    private fun deliverServiceIntents() {
        while (true) {
            // Takes each queued start intent once; intents for other services are consumed and
            // skipped.
            val intent = shadowOf(app).nextStartedService ?: break
            if (intent.component?.className != DraneTecSDKService::class.java.name) continue
            // The first intent creates the controller; later intents reuse it and only trigger a
            // new start command.
            val controller = service ?: Robolectric.buildService(DraneTecSDKService::class.java, intent).create()
            service = controller
            setRunning(true)
            // withIntent swaps in the current intent, so onStartCommand sees it rather than the
            // intent the controller was built with.
            controller.withIntent(intent).startCommand(0, ++startId)
        }
        service?.let {
            // Once the service has called stopSelf it is destroyed, its controller dropped and
            // ActivityManager cleared, so the next start intent builds a fresh service.
            if (shadowOf(it.get()).isStoppedBySelf) {
                it.destroy()
                service = null
                setRunning(false)
            }
        }
    }

    private fun setRunning(running: Boolean) {
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // ActivityManager then reports either one running entry for DraneTecSDKService or none,
        // matching what this host tracks.
        shadowOf(activityManager).setServices(
            if (running) listOf(ActivityManager.RunningServiceInfo().apply {
                service = ComponentName(app, DraneTecSDKService::class.java)
            }) else emptyList()
        )
    }

    override fun close() {
        // The server stops first, then the singletons are cleared, so the next test's host starts
        // from an empty process.
        server.close()
        freshProcess()
    }

    companion object {
        /**
         * A fused-provider fix with 5 m accuracy, stamped with the current wall-clock time and
         * System.nanoTime.
         */
        fun fix(latitude: Double, longitude: Double) = Location("fused").apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = System.nanoTime()
        }

        /**
         * Only searches the object's own class; a field inherited from a superclass would throw
         * NoSuchFieldException.
         */
        private fun field(owner: Any, name: String): Any? =
            owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

        private fun setStatic(type: Class<*>, name: String, value: Any?) =
            type.getDeclaredField(name).apply { isAccessible = true }.set(null, value)

        /** Drops what a process keeps between tests: the SDK's singletons and the default EventBus. */
        private fun freshProcess() {
            setStatic(Injector::class.java, "accountScope", null)
            setStatic(CoreSDKProvider::class.java, "sInstance", null)
            setStatic(DraneTec::class.java, "sInstance", null)
            setStatic(DraneTec::class.java, "sAccountKey", null)
            setStatic(DBHelper::class.java, "sInstance", null)
            setStatic(EventBus::class.java, "defaultInstance", null)
            // The launcher is held in a static field of the service class, so instead of being
            // replaced it has its queued tasks cleared and its executed flag reset.
            val launcher = DraneTecSDKService::class.java.getDeclaredField("LAUNCHER")
                .apply { isAccessible = true }.get(null) as ForegroundServiceLauncher
            (field(launcher, "tasks") as MutableCollection<*>).clear()
            ForegroundServiceLauncher::class.java.getDeclaredField("isTaskExecuted")
                .apply { isAccessible = true }.set(launcher, false)
        }
    }
}
