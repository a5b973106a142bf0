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
        AppHost.waitUntil { AppHost.texts(activity).any { it.startsWith("Discover") } }
        println("--- The screen shows ---")
        AppHost.texts(activity).forEach(::println)
    }
}
