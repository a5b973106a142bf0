/*
 * Runs the app under Robolectric as a manual entry point rather than a check. It starts the app
 * through AppHost and polls until the home screen's visible texts stop changing, then prints them
 * one per line.
 */
package com.solvotro.breakthrough

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The README's start command (not one of the tests): starts the backend stand-in and the app, then
 * prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AppLauncher {

    @Test
    fun start() {
        val activity = AppHost.start()
        // The screen has settled once its texts stay the same for two seconds.
        var shown = emptyList<String>()
        var since = System.nanoTime()
        AppHost.waitUntil {
            val now = AppHost.texts(activity)
            // Lists are compared by value, so a changed order also restarts the quiet period.
            if (now != shown) { shown = now; since = System.nanoTime() }
            System.nanoTime() - since > 2_000_000_000L
        }
        println("--- The screen shows ---")
        AppHost.texts(activity).forEach(::println)
    }
}
