/*
 * Checks the cold start: the app starts, the course title "Sharp Focus" appearing is taken as the
 * sign that the catalogue has loaded, and the greeting and the other two course titles must be on
 * screen alongside it.
 */
package com.solvotro.breakthrough

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StartTest {

    @Test
    fun appStartsAtSplashThenListsTheCataloguesCoursesAtHome() {
        val activity = AppHost.start()
        AppHost.waitUntil { AppHost.texts(activity).contains("Sharp Focus") }
        val texts = AppHost.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Welcome!", "Calm Mind", "Deep Sleep")))
    }
}
