/*
 * Tests the course info screen in the running app, and its list mapping on its own. open, which
 * other tests also use, goes from home to a course's player and on to its course info. row,
 * menuEntry and dragUp help reach track rows, the track menu dialog and the list's paging. The
 * first two tests work on the live screen: collection order, marking tracks as played and
 * resetting them with the server's record checked, the description toggle, and paging. The third
 * builds a CourseViewState, feeds it through CourseInfoMapper into an ItemAdapter and reads levels
 * and icons off the rows.
 */
package com.solvotro.breakthrough.courses

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.player.state.CourseViewState
import app.course.player.state.DownloadStatus
import app.courses.model.TrackMeta
import app.courses.ui.CourseInfoMapper
import app.download.ProgressUpdate
import app.ui.adapter.ItemAdapter
import com.solvotro.breakthrough.AppHost
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.api.entities.MediaType
import com.solvotro.breakthrough.core.courses.dtos.CollectionDto
import com.solvotro.breakthrough.core.courses.dtos.CourseDto
import com.solvotro.breakthrough.core.courses.dtos.SessionDto
import com.solvotro.breakthrough.core.courses.dtos.TrackDto
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import ru.noties.markwon.SpannableConfiguration

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CourseInfoTest {

    companion object {
        /** Opens [course] from home, then its course info from the player's course details button. */
        fun open(activity: Activity, course: String) {
            // The course title on home is the entry point; tapping it opens the player.
            AppHost.waitUntil { AppHost.texts(activity).contains(course) }
            AppHost.tap(activity, course)
            val found = ArrayList<View>()
            AppHost.waitUntil {
                // found is emptied on each poll so views from an earlier try do not count.
                found.clear()
                activity.window.decorView.findViewsWithText(found, "Course details", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
                // Hidden views may share the description, so only a shown one ends the wait.
                found.any { it.isShown }
            }
            // check fails the test if performClick reports that no click listener ran.
            check(found.first { it.isShown }.performClick())
            // Session 2 appearing shows that the course info list has loaded.
            AppHost.waitUntil { AppHost.texts(activity).contains("Session 2") }
        }
    }

    /** The track row showing [name]. */
    private fun row(activity: Activity, name: String): View {
        var v: View = AppHost.view(activity, name)
        // Climbs from the label to the first long-clickable ancestor, the row that opens the track
        // menu.
        while (!v.isLongClickable) v = v.parent as View
        return v
    }

    /** The clickable entry [text] of the track menu on screen. */
    private fun menuEntry(text: String): View? {
        // Looks in the latest dialog only and returns null when there is none or the text is not
        // found exactly once, so callers can poll until the entry shows.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() ?: return null
        var v: View? = ArrayList<View>().also {
            dialog.window!!.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
        }.singleOrNull()
        // The matched view is the label, so the search climbs to the first ancestor that has a
        // click listener.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        return v
    }

    /** Drags [list] up by half its height, as a finger would. */
    private fun dragUp(list: View) {
        // With a height of 1000, the touch goes down at y 750, moves in ten steps of 50 up to 250
        // over 100 ms, and lifts at 250 at 110 ms.
        val x = list.width / 2f
        val y = list.height * 0.75f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * list.height / 20f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y - list.height / 2f, 0))
    }

    @Test
    fun sessionsAreListedByCollectionAndTracksMarkedPlayedThenResetChangeLocallyAndOnTheServer() {
        AppHost.mediaCodecs()
        val email = "ada${System.nanoTime()}@example.com"
        val activity = AppHost.startOwning(email, "course-calm")
        open(activity, "Calm Mind")
        // Filtering keeps screen order, so each collection header must come before its sessions
        // and tracks.
        val listed = AppHost.texts(activity).filter { it in listOf("Foundations", "Practice", "Session 1", "Session 2", "Listen 1.1", "Listen 1.2", "Listen 2.1", "Listen 2.2") }
        assertEquals(listOf("Foundations", "Session 1", "Listen 1.1", "Listen 1.2", "Practice", "Session 2", "Listen 2.1", "Listen 2.2"), listed)

        // "Listen 1.1", loaded in the player, shows the player's position in its row.
        row(activity, "Listen 2.1").performLongClick()
        AppHost.waitUntil { menuEntry("Mark all tracks up to here as played") != null }
        menuEntry("Mark all tracks up to here as played")!!.performClick()
        // Everything up to and including Listen 2.1 is marked, while Listen 2.2 after it stays at
        // level 0.
        AppHost.waitUntil { listOf("Listen 1.2", "Listen 2.1").all { row(activity, it).background.level == 10000 } }
        assertEquals(0, row(activity, "Listen 2.2").background.level)
        // Each marked track must appear with progress 2 in the server's progress record for this
        // account, matched as raw JSON text.
        for (id in listOf("s1-t1", "s1-t2", "s2-t1")) {
            AppHost.waitUntil { """{"trackId":"course-calm-$id","progress":2}""" in AppHost.trackProgress(email) }
        }

        row(activity, "Listen 2.2").performLongClick()
        AppHost.waitUntil { menuEntry("Mark this track as played") != null }
        menuEntry("Mark this track as played")!!.performClick()
        AppHost.waitUntil { row(activity, "Listen 2.2").background.level == 10000 }
        AppHost.waitUntil { """{"trackId":"course-calm-s2-t2","progress":2}""" in AppHost.trackProgress(email) }

        // On a played track, the row's control described "Download" resets it, as the following
        // waits show.
        val reset = ArrayList<View>().also { row(activity, "Listen 2.2").findViewsWithText(it, "Download", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()
        reset.performClick()
        AppHost.waitUntil { row(activity, "Listen 2.2").background.level == 0 }
        AppHost.waitUntil { """{"trackId":"course-calm-s2-t2","progress":0}""" in AppHost.trackProgress(email) }
    }

    @Test
    fun theDescriptionExpandsAndCollapsesAndMoreSessionsLoadAtTheBottom() {
        AppHost.mediaCodecs()
        val activity = AppHost.start()
        open(activity, "Calm Mind")
        val description = ArrayList<View>().also {
            activity.window.decorView.findViewsWithText(it, "guides you through", View.FIND_VIEWS_WITH_TEXT)
        }.single() as TextView
        fun toggle(label: String) {
            // The description must hold exactly one ClickableSpan, whose onClick toggles it.
            AppHost.waitUntil { description.text.endsWith(label) }
            (description.text as Spanned).getSpans(0, description.length(), ClickableSpan::class.java).single().onClick(description)
        }
        toggle("Show more")
        AppHost.waitUntil { description.text.endsWith("one short track a day. Show less") }
        toggle("Show less")
        AppHost.waitUntil { description.text.endsWith("Show more") }

        // The first page holds three sessions; dragging at the bottom loads three more each time.
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        // Only sessions on screen count, so the first page shows Sessions 1 to 3.
        assertEquals(listOf("Session 1", "Session 2", "Session 3"), AppHost.texts(activity).filter { it.startsWith("Session") })
        // dragUp runs inside the poll, so every try drags again until Session 7 is shown.
        AppHost.waitUntil { dragUp(list); AppHost.texts(activity).contains("Session 7") }
    }

    @Test
    fun rowsShowProgressLocksAndOneHeaderPerCollectionInOrder() {
        AppHost.context()
        // No app start here: a bare Activity hosts a RecyclerView with the app's ItemAdapter, and
        // the 20000 px height lets every row be laid out.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = ItemAdapter() }
        activity.setContentView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20000))
        // Every track lasts 200 s, written "03:20".
        fun track(name: String, type: MediaType = MediaType.AUDIO, sample: Boolean = false, purchased: Boolean = true) =
            TrackDto(1, name, type, "", 0, sample, "03:20", 200, false, purchased, name)
        val a = CollectionDto("a", "Part A")
        val sessions = listOf(
            SessionDto("s1", "Session 1", listOf(track("a1"), track("a2"), track("v1", MediaType.VIDEO)), a, true),
            SessionDto("s2", "Session 2", listOf(track("v2", MediaType.VIDEO)), CollectionDto("b", "Part B"), true),
            SessionDto("s3", "Session 3", listOf(track("c1", purchased = false)), null, false),
            SessionDto("s4", "Session 4", listOf(track("d1", sample = true, purchased = false)), a, false))
        val course = CourseDto("C", "sku", "", "About C", null, null, 0, true, sessions, Color.RED, "c", null, null, true, listOf(), false)
        // a1 is fully downloaded and a2 is halfway; only a1 has been listened to, for 50 s.
        val state = CourseViewState(course = course, completeCourse = course,
            downloadProgressMap = mapOf("a1" to ProgressUpdate("a1", 100, DownloadStatus.COMPLETE), "a2" to ProgressUpdate("a2", 50, DownloadStatus.DOWNLOADING)),
            trackProgressMap = mapOf("a1" to TrackMeta("a1", 50)))
        // The mapper gets a markdown configuration and no-op callbacks.
        val mapper = CourseInfoMapper({ SpannableConfiguration.create(activity) }, {}, {}, {}, {}, {}, {})
        // A course of videos alone has no audio to download: its header shows 0, not a division by zero.
        val videos = course.copy(sessions = listOf(sessions[1]))
        assertEquals(5, mapper.reduce(CourseViewState(course = videos, completeCourse = videos), null).adapterItems.size)
        val ui = mapper.reduce(state, null)
        (list.adapter as ItemAdapter).setItems(ui.adapterItems, false)
        // Idling lets the adapter bind the items and lay out the rows.
        shadowOf(Looper.getMainLooper()).idle()

        val names = listOf("Download all tracks", "Part A", "Part B", "Session 1", "Session 2", "Session 3", "Session 4", "a1", "a2", "v1", "v2", "c1", "d1")
        // Screen order: Part A's sessions come first and Part B's follow, then the sessions with
        // no collection, with each header shown once even though Session 4 also belongs to Part A.
        assertEquals(listOf("Download all tracks", "Part A", "Session 1", "a1", "a2", "v1", "Part B", "Session 2", "v2", "Session 3", "c1", "Session 4", "d1"),
            AppHost.texts(activity).filter { it in names })
        // row climbs to the list's direct child, and icon takes that row's second child.
        fun row(name: String): ViewGroup { var v: View = AppHost.view(activity, name); while (v.parent !== list) v = v.parent as View; return v as ViewGroup }
        fun icon(name: String) = row(name).getChildAt(1) as ImageView
        // Listened 50 of 200 s fills a quarter of the row; downloads count audio tracks only: 150 / 200 for the session, 150 / 400 for the course, rounded.
        assertEquals(2500, row("a1").background.level)
        assertEquals(7500, icon("Session 1").drawable.level)
        assertEquals(3800, icon("Download all tracks").drawable.level)
        // Locked when every track is full (not a sample, not purchased); the action shows for a purchased session with audio only.
        assertEquals(R.drawable.ic_lock, shadowOf(icon("Session 3").drawable).createdFromResId)
        assertEquals(R.drawable.ic_cloud, shadowOf(icon("Session 4").drawable).createdFromResId)
        // Only Session 1 shows its action; Session 2 holds only video, and Sessions 3 and 4 are
        // not purchased.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.GONE), (1..4).map { icon("Session $it").visibility })
    }
}
