package com.dranetec.example

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.live.DraneTecLiveViewFragment
import com.dranetec.sdk.live.LocationUpdate
import com.dranetec.sdk.live.R
import com.dranetec.stubs.appsync.GraphQLServer
import com.google.android.gms.maps.GoogleMap
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The app's live view: DraneTecLiveViewFragment as it is, printing each update that reaches it. */
class ExampleLiveViewFragment : DraneTecLiveViewFragment() {
    val updates = LinkedBlockingQueue<LocationUpdate>()

    override fun onLocationUpdate(locationUpdate: LocationUpdate) {
        updates.add(locationUpdate)
        super.onLocationUpdate(locationUpdate)
    }
}

/** The texts a view shows, in its hierarchy's order. */
private fun View.texts(): List<CharSequence> = when (this) {
    is TextView -> listOf(text)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/**
 * 001: a live view follows one device, whose events reach the GraphQL server stand-in on this machine.
 * Its activity's start and stop reach the runtime as app lifecycle (004's A11).
 */
fun liveViewSection(app: ExampleApp) {
    val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
    val activity = controller.get()
    GraphQLServer("da2-" + activity.getString(R.string.appsyncSchemaId)).use { server ->
        server.start(activity.getString(R.string.apolloUrl))
        val point = { lon: Double, lat: Double -> """{"location":{"type":"Point","coordinates":[$lon,$lat]},"speed":1.4,"bearing":45.0,"altitude":12.0,"accuracy":6.0}""" }
        server.postEvent("example-device", "location", point(-0.1278, 51.5074), "2026-12-16T10:00:00.000Z")

        val fragment = ExampleLiveViewFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        controller.start()
        // Without Play services the map's view shows Play services' own message.
        println("example: live view, ${activity.javaClass.simpleName} started, fragment view shows ${fragment.view!!.texts()}")
        fragment.startDeviceTracking("example-device", "example-publishable-key")
        // Play services hands its map here; under Robolectric there is none, so no marker is drawn.
        fragment.onMapReady(GoogleMap::class.java.cast(null))
        println("example: live view, last location ${fragment.updates.poll(10, TimeUnit.SECONDS)}")

        server.awaitSubscriptions(1, 10_000)
        server.postEvent("example-device", "location", point(-0.1290, 51.5081), "2026-12-16T10:00:10.000Z")
        println("example: live view, pushed ${fragment.updates.poll(10, TimeUnit.SECONDS)}")
        fragment.stopTracking()
    }
    controller.pause().stop()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    println("example: app lifecycle at the runtime, ${app.runtime.events.filterIsInstance<Action.OnLifecycleEvent>().map { it.lifecycleEvent.javaClass.simpleName }}")
}
