/*
 * Checks that assigning an asyncInit property while its initializer is still running keeps the
 * assigned value, and that a launchInBackground block that throws does not stop later blocks from
 * running.
 */
package com.dranetec.sdk.utils

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AsyncInitTest {

    @Test
    fun assignmentWhileTheInitializerRunsWins() {
        val reading = CountDownLatch(1)
        var value: String? by asyncInit {
            reading.countDown()
            Thread.sleep(300)
            "stored"
        }
        // The latch makes the assignment land inside the initializer's 300 ms sleep; the 600 ms
        // wait lets the initializer finish before the read.
        reading.await()

        value = "assigned"
        Thread.sleep(600)

        assertEquals("assigned", value)
    }

    @Test
    fun aFailedBackgroundBlockLeavesLaterOnesRunning() {
        runBlocking { Util.launchInBackground { throw IllegalStateException("failed") }.join() }
        val ran = CountDownLatch(1)
        Util.launchInBackground { ran.countDown() }
        assertTrue(ran.await(5, TimeUnit.SECONDS))
    }
}
