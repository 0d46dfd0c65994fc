package com.dranetec.example

import com.dranetec.sdk.DraneTec
import com.dranetec.sdk.SdkHost

/**
 * 003's section: the older SDK generation against the local API stand-in. getInstance registers the
 * device, start runs the tracking service, a fix from the device reaches the server as a location
 * event and comes back as the latest location, stop ends tracking.
 */
fun runSdk003() {
    SdkHost("pk_example_key").use { host ->
        host.grantPermissions()
        val sdk = DraneTec.getInstance(host.key)
        host.awaitUntil { host.server.deviceInfo(sdk.deviceID) != null }
        println("003: device ${sdk.deviceID} registered at ${host.server.baseUrl}")

        sdk.start()
        host.awaitUntil { sdk.isRunning }
        println("003: start -> isRunning=${sdk.isRunning}")

        host.deliverFix(SdkHost.fix(52.52, 13.405))
        host.awaitUntil { host.server.events(sdk.deviceID).any { it["type"].asString == "location" } }
        val event = host.server.events(sdk.deviceID).first { it["type"].asString == "location" }
        println("003: the server got a location event: ${event.getAsJsonObject("data")}")
        val latest = sdk.latestLocation.value
        println("003: getLatestLocation -> ${latest.latitude}, ${latest.longitude}")

        sdk.stop()
        host.awaitUntil { !sdk.isRunning }
        println("003: stop -> isRunning=${sdk.isRunning}")
    }
}
