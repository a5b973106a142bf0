/*
 * Creates an account with progress in two courses on the server and starts the app signed in. It
 * then resets one course from the preferences screen by tapping it and confirming in a dialog.
 * Finally it checks that the reset shows on screen, in the server's trackprogress answer and in
 * the local AppDataStore, while the other course is kept. Each wait polls the UI through AppHost,
 * because the course list and the result message appear only after a delay.
 */
package com.solvotro.breakthrough.profile

import com.solvotro.breakthrough.AppHost
import com.solvotro.breakthrough.core.BaseApplication
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ResetCourseInfoTest {

    @Test
    fun resetClearsTheCourseProgressLocallyAndOnTheServerAndKeepsTheOthers() {
        // The nanoTime suffix gives each run a fresh account.
        val email = "reset${System.nanoTime()}@example.com"
        AppHost.account(email, "pass1", "Pat", "Lee")
        val token = AppHost.token(email)
        // Both courses get one played track at progress 30, so one can be reset and the other
        // checked as kept. The track id is the course id plus "-s1-t1", which is what the final
        // assertion expects for course-sleep.
        for (course in listOf("course-calm", "course-sleep")) {
            AppHost.call("lastPlayed", """{"trackId":"$course-s1-t1","programUUID":"$course"}""", token)
            AppHost.call("trackprogress", """{"trackId":"$course-s1-t1","progress":30}""", token)
        }
        val activity = AppHost.startSignedIn(email)
        AppInfoTest.preferences(activity)
        AppHost.tap(activity, "Reset course progress")
        AppHost.waitUntil { AppHost.texts(activity).containsAll(listOf("Calm Mind", "Deep Sleep")) }
        AppHost.tap(activity, "Calm Mind")
        AppHost.waitUntil { AppHost.dialogTexts().contains("Mark every track of Calm Mind as not played?") }
        AppHost.clickInDialog("Yes")
        AppHost.waitUntil { AppHost.texts(activity).contains("The course progress was reset.") }
        val texts = AppHost.texts(activity)
        assertTrue(texts.toString(), texts.contains("Deep Sleep") && !texts.contains("Calm Mind"))
        val server = AppHost.call("trackprogress", null, token)
        assertFalse(server, server.contains("course-calm"))
        assertTrue(server, server.contains("course-sleep"))
        val store = (activity.application as BaseApplication).component.getAppDataStore()
        assertEquals(listOf("course-sleep"), store.getCourseMeta().subscribeOn(Schedulers.io()).blockingGet().map { it.id })
        assertEquals(listOf("course-sleep-s1-t1"), store.getProgressList().subscribeOn(Schedulers.io()).blockingGet().map { it.id })
    }
}
