/*
 * Checks that a location fix handed to Core after an OnAction is written to the local event table
 * as a single location event. The network is made to look absent so events stay in the table
 * instead of being posted. The test then polls that table for up to ten seconds, because the write
 * can finish after the calls return.
 */
package com.dranetec.sdk.core

import android.content.Context
import android.location.Location
import android.net.ConnectivityManager
import com.dranetec.coresdk.android.model.JsonObject
import com.dranetec.coresdk.android.model.OnAction
import com.dranetec.sdk.models.CoreSdkLocationData
import com.dranetec.sdk.utils.DraneTecInitProvider
import com.dranetec.sdk.utils.Injector
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class CoreTest {

    @Test
    fun fixAfterOnIsStoredAsLocationEvent() {
        // Robolectric creates no manifest providers: start the SDK's as the app's start would.
        Robolectric.setupContentProvider(DraneTecInitProvider::class.java)
        val context: Context = RuntimeEnvironment.getApplication()
        // Offline, so the queue keeps its events in the table instead of posting them.
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // Creates an account for the key through Injector's repository; its sdkCore is cast to
        // Core to reach handleAction and the settings handler.
        val account = Injector.accountRepository.createAccount("pk_test", Injector.osFrameworkApi)
        val core = Injector.getAccount(account).sdkCore as Core

        // OnAction is sent first because the test expects the fix only after it to be stored.
        core.handleAction(
            OnAction(core.batteryDataProvider.getCurrentBatteryState(), ZonedDateTime.now(), JsonObject(emptyMap()), false)
        )
        core.setLocationManagerSettingsHandler.onLocationReceived(Location("gps").apply {
            latitude = 52.52
            longitude = 13.405
            accuracy = 5f
            time = System.currentTimeMillis()
        })

        val deadline = System.currentTimeMillis() + 10_000
        // Reads up to ten stored events; the loop ends at the first non-empty read or at the
        // deadline.
        var events = Injector.dbHelper.getObjects(10, emptyList()).first
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            events = Injector.dbHelper.getObjects(10, emptyList()).first
        }
        assertEquals(listOf("location"), events.map { it.type })
        val data = events[0].data as CoreSdkLocationData
        // GeoJSON orders coordinates as longitude, latitude, altitude, so 52.52 N, 13.405 E
        // becomes [13.405, 52.52, 0.0], with altitude never set.
        assertEquals(listOf(13.405, 52.52, 0.0), data.geoJsonLocation.coordinates.toList())
        // The fix's 5f accuracy is stored as the Double 5.0.
        assertEquals(5.0, data.accuracy)
    }
}
