package com.solvotro.breakthrough.courses

import android.app.Activity
import android.view.View
import com.solvotro.breakthrough.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CourseInfoTest {

    /** Opens [course] from home, then its course info from the player's course details button. */
    private fun open(activity: Activity, course: String) {
        AppHost.waitUntil { AppHost.texts(activity).contains(course) }
        AppHost.tap(activity, course)
        val found = ArrayList<View>()
        AppHost.waitUntil {
            found.clear()
            activity.window.decorView.findViewsWithText(found, "Course details", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
            found.any { it.isShown }
        }
        check(found.first { it.isShown }.performClick())
        AppHost.waitUntil { AppHost.texts(activity).contains("Session 2") }
    }

    /** The track row showing [name]. */
    private fun row(activity: Activity, name: String): View {
        var v: View = AppHost.view(activity, name)
        while (!v.isLongClickable) v = v.parent as View
        return v
    }

    /** The clickable "mark played" entry of the track menu on screen. */
    private fun markPlayed(): View? {
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() ?: return null
        var v: View? = ArrayList<View>().also {
            dialog.window!!.decorView.findViewsWithText(it, "Mark this track as played", View.FIND_VIEWS_WITH_TEXT)
        }.singleOrNull()
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        return v
    }

    @Test
    fun sessionsAreListedByCollectionAndATrackMarkedPlayedThenResetChangesLocallyAndOnTheServer() {
        AppHost.mediaCodecs()
        val email = "ada${System.nanoTime()}@example.com"
        AppHost.account(email, "pass1", "Pat", "Lee")
        AppHost.server.grant(email, "course-calm")
        val activity = AppHost.startSignedIn(email)
        open(activity, "Calm Mind")
        val listed = AppHost.texts(activity).filter { it in listOf("Foundations", "Practice", "Session 1", "Session 2", "Listen 1.1", "Listen 1.2", "Listen 2.1", "Listen 2.2") }
        assertEquals(listOf("Foundations", "Session 1", "Listen 1.1", "Listen 1.2", "Practice", "Session 2", "Listen 2.1", "Listen 2.2"), listed)

        row(activity, "Listen 1.2").performLongClick()
        AppHost.waitUntil { markPlayed() != null }
        markPlayed()!!.performClick()
        AppHost.waitUntil { row(activity, "Listen 1.2").background.level == 10000 }
        AppHost.waitUntil { """{"trackId":"course-calm-s1-t2","progress":2}""" in AppHost.trackProgress(email) }

        val reset = ArrayList<View>().also { row(activity, "Listen 1.2").findViewsWithText(it, "Download", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()
        reset.performClick()
        AppHost.waitUntil { row(activity, "Listen 1.2").background.level == 0 }
        AppHost.waitUntil { """{"trackId":"course-calm-s1-t2","progress":0}""" in AppHost.trackProgress(email) }
    }
}
