package com.dranetec.sdk.utils

import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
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
        reading.await()

        value = "assigned"
        Thread.sleep(600)

        assertEquals("assigned", value)
    }
}
