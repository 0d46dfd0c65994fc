/*
 * Runs one tracking cycle in a fixed order: it reads what the runtime received at start, grants
 * location permission, sets the name and turns tracking on, then starts the foreground service
 * with the intent that step produced. Next it pushes one location into the Google plug-in's
 * private callback, drains the main looper, and prints location, name and errors. Finally it turns
 * tracking off and delivers the next started intent to the same service.
 */
package com.dranetec.example

import android.Manifest
import android.location.Location
import android.os.Looper
import androidx.startup.AppInitializer
import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.location.services.DraneTecGoogleLocationServicesInitilalizer
import com.dranetec.sdk.android.location.services.GoogleLocationServices
import com.dranetec.sdk.android.service.DraneTecForegroundService
import com.dranetec.sdk.android.types.PluginType
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * 004 with 006 and 008: the app starts the SDK, turns tracking on, the device (Robolectric) gives
 * the Google plug-in a location, the app reads it back with its name and errors, and turns
 * tracking off.
 */
fun trackingExample(app: ExampleApp) {
    // Installed when the app object was built, so it already holds what the SDK sent during
    // startup.
    val runtime = app.runtime
    // Looks up the manifest value under a "manifest:" prefix on the key; a missing plug-in or key
    // prints null.
    println("tracking: started, initialization ${runtime.initialized}, location plug-in " +
        "${runtime.plugins[PluginType.LocationServices]?.gradleArtifactId?.value}, host name from the manifest " +
        "${runtime.platform["manifest:${ExampleApp.HOST_NAME_KEY}"]}")

    // Granted before tracking turns on, so the SDK sees fine location permission when tracking
    // starts.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    DraneTec.name = "Example courier"
    DraneTec.isTracking = true
    // Takes the intent that setting isTracking started; reading nextStartedService also removes it
    // from the queue.
    val service = Robolectric.buildService(DraneTecForegroundService::class.java, shadowOf(app).nextStartedService)
    // Flags 0 and start id 1; the later command uses id 2.
    service.create().startCommand(0, 1)
    println("tracking: isTracking ${DraneTec.isTracking}, foreground service notification " +
        "${shadowOf(service.get()).lastForegroundNotification?.extras?.getCharSequence("android.title")}")

    // Returns the plug-in instance, whose private locationCallback field is then read by
    // reflection to feed a fix directly.
    val google = AppInitializer.getInstance(app).initializeComponent(DraneTecGoogleLocationServicesInitilalizer::class.java)
    val callback = GoogleLocationServices::class.java.getDeclaredField("locationCallback")
        .apply { isAccessible = true }.get(google) as LocationCallback
    callback.onLocationResult(LocationResult.create(listOf(Location("gps").apply { latitude = 52.52; longitude = 13.405 })))
    // Runs the work the callback posted to the main thread, so the location is set before it is
    // read.
    shadowOf(Looper.getMainLooper()).idle()
    println("tracking: location ${DraneTec.location}")
    println("tracking: name ${DraneTec.name}, errors ${DraneTec.errors}")

    DraneTec.isTracking = false
    // Turning tracking off started the service again; delivering that new intent should make the
    // service stop itself.
    service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
    println("tracking: isTracking ${DraneTec.isTracking}, service stopped ${shadowOf(service.get()).isStoppedBySelf}")
}
