package com.dranetec.example

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts ExampleApp under Robolectric (the host device) and prints what the SDK gives back.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleHost {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication() as ExampleApp
        println("example: ${app.javaClass.simpleName} started as ${app.packageName}")
        // Each part's section (a function in its own file beside this one) is called here, in turn.
        trackingExample(app)
        liveViewSection(app)
        viewsSection(app)
        runSdk003()
    }
}
