/*
 * Fills a local GraphQL server with one device's location, status, battery, info and trip, then
 * reads the device's movement status. It then subscribes a handler that first receives the current
 * state and afterwards whatever is posted. The server must already have a subscription before the
 * later events are posted, or they would not be pushed. The handler turns each callback into a
 * string in a queue, and next() runs the main looper while it waits for one.
 */
package com.dranetec.example

import android.os.Looper
import com.dranetec.sdk.views.DeviceUpdatesHandler
import com.dranetec.sdk.views.DraneTecData
import com.dranetec.sdk.views.R
import com.dranetec.sdk.views.dao.Location
import com.dranetec.sdk.views.dao.MovementStatus
import com.dranetec.sdk.views.dao.StatusUpdate
import com.dranetec.sdk.views.dao.Trip
import com.dranetec.stubs.appsync.GraphQLServer
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The app's handler of one device's updates (they arrive on the main thread): keeps each one to print. */
class ExampleDeviceUpdatesHandler : DeviceUpdatesHandler {
    /**
     * A thread-safe queue: the callbacks add to it on the main thread and next() takes from it.
     */
    private val updates = LinkedBlockingQueue<String>()

    override fun onLocationUpdateReceived(location: Location) { updates.add("location $location") }
    override fun onBatteryStateUpdateReceived(batteryState: Int) { updates.add("battery $batteryState") }
    override fun onStatusUpdateReceived(status: StatusUpdate) { updates.add("status $status") }
    override fun onTripUpdateReceived(trip: Trip) { updates.add("trip $trip") }
    override fun onError(exception: Exception, error: String) { updates.add("error $error: $exception") }
    override fun onCompleted(message: String) { updates.add("completed $message") }

    /** Runs the main thread until the next update has arrived (null after 10 s). */
    fun next(): String? {
        // There are 1000 rounds, each running the main looper once and then polling for 10 ms, so
        // the wait is about 10 s at most. The first update found is returned at once.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            updates.poll(10, TimeUnit.MILLISECONDS)?.let { return it }
        }
        return null
    }
}

/** 002: a device's movement status, then its updates, from the GraphQL server stand-in on this machine. */
fun viewsSection(app: ExampleApp) {
    // The key is "da2-" followed by a resource string; use closes the server after the block, even
    // when it fails.
    GraphQLServer("da2-" + app.getString(R.string.appsyncSchemaId)).use { server ->
        server.start(app.getString(R.string.apolloUrl))
        // Coordinates are written longitude first, so point(2.3522, 48.8566) puts 2.3522 first.
        val point = { lon: Double, lat: Double -> """{"location":{"type":"Point","coordinates":[$lon,$lat]},"speed":1.2,"accuracy":8.0}""" }
        // Only the destination latitude varies, so a later trip differs from the first one in that
        // field alone.
        val trip = { lat: Double -> """{"trip_id":"example-trip","device_id":"views-device","status":"active","started_at":"2026-12-16T11:00:00.000Z","views":{"share_url":"https://example.com/trip"},"destination":{"geometry":{"coordinates":[2.2945,$lat]},"radius":100}}""" }
        // These are posted before subscribing, so they make up the state the subscription reports
        // first.
        server.postEvent("views-device", "location", point(2.3522, 48.8566), "2026-12-16T11:00:00.000Z")
        server.postEvent("views-device", "device_status", """{"value":"active","active":{"activity":"walk"}}""", "2026-12-16T11:00:00.000Z")
        server.postEvent("views-device", "battery", "\"normal\"", "2026-12-16T11:00:00.000Z")
        server.postEvent("views-device", "device_info", """{"name":"Example phone","os_name":"Android","sdk_version":"1.0"}""", "2026-12-16T11:00:00.000Z")
        server.putTrip(trip(48.8584), null, "2026-12-16T11:00:00.000Z")

        val data = DraneTecData.getInstance(app, "example-publishable-key")
        val status = LinkedBlockingQueue<MovementStatus>()
        // The callback only queues the status, and poll waits up to 10 s, printing null if nothing
        // came.
        data.getDeviceMovementStatus("views-device") { status.add(it) }
        println("example: views, movement status ${status.poll(10, TimeUnit.SECONDS)}")

        // the handler first gets the device's current state, then what the device sends
        val handler = ExampleDeviceUpdatesHandler()
        data.subscribeToDeviceUpdates("views-device", handler)
        // Prints four current-state updates; any that does not arrive within its 10 s prints as
        // null.
        repeat(4) { println("example: views, current ${handler.next()}") }
        // Waits up to 10 000 ms for one subscription, so the events below are not posted before
        // anyone listens.
        server.awaitSubscriptions(1, 10_000)
        server.postEvent("views-device", "location", point(2.3530, 48.8570), "2026-12-16T11:00:10.000Z")
        server.postEvent("views-device", "battery", "\"low\"", "2026-12-16T11:00:10.000Z")
        // A trip change carrying "destination_arrival", posted after the location and battery
        // events.
        server.putTrip(trip(48.8600), "destination_arrival", "2026-12-16T11:00:10.000Z")
        // Reads one update for each of the three events posted above.
        repeat(3) { println("example: views, pushed ${handler.next()}") }
        // Runs inside use, so updates stop before the server closes.
        data.stopAllUpdates()
    }
}
