/*
 * Plays course tracks through the app's player screens under Robolectric. The helpers find
 * controls by content description, pick the single shown view and click it, or drag the visible
 * seek bar with synthetic touch events. play() opens a course from home and starts its first
 * track. Tests then poll the visible texts, the progress the server records through
 * AppHost.trackProgress, the media notification and the analytics queue file on the device.
 */
package com.solvotro.breakthrough.courses

import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.solvotro.breakthrough.AppHost
import com.solvotro.breakthrough.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TrackPlayerTest {

    /**
     * Runs before every test, because each one plays audio.
     */
    @Before
    fun codecs() = AppHost.mediaCodecs()

    /** Taps the player control described as [description]. */
    private fun control(activity: Activity, description: String) {
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        // single fails when no shown view, or more than one, has the description. check fails when
        // performClick returns false, which happens when no click listener ran.
        check(found.single { it.isShown }.performClick())
    }

    /** Opens [course] from home and starts its first track. */
    private fun play(activity: Activity, course: String, track: String) {
        AppHost.waitUntil { AppHost.texts(activity).contains(course) }
        AppHost.tap(activity, course)
        // Waiting for "00:00" makes sure the player screen shows the track at its start before
        // play is tapped.
        AppHost.waitUntil { AppHost.texts(activity).containsAll(listOf(course, track, "00:00")) }
        control(activity, "Play or pause")
    }

    /** The control described as [description]. */
    private fun controlView(activity: Activity, description: String) = ArrayList<View>().also {
        activity.window.decorView.findViewsWithText(it, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
    }.single { it.isShown }

    /** Drags the player's seek bar to [fraction] of its length, as a finger would. */
    private fun drag(activity: Activity, fraction: Float): android.widget.SeekBar {
        // A depth-first search that skips hidden subtrees, so only a visible seek bar is returned;
        // the first one in child order wins.
        fun find(v: View): android.widget.SeekBar? = when {
            !v.isShown -> null
            v is android.widget.SeekBar -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        val bar = find(activity.window.decorView)!!
        // Maps the fraction onto the track between the paddings. For example, width 300 with 20
        // padding on each side and 0.5 gives 20 + 0.5 × 260 = 150.
        val x = bar.paddingLeft + fraction * (bar.width - bar.paddingLeft - bar.paddingRight)
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            // Sends a down and then an up at the same point, at half the bar's height; check fails
            // if the bar does not consume either event.
            check(bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, bar.height / 2f, 0)))
        return bar
    }

    /** The events the analytics client keeps queued on the device (Segment's queue file). */
    private fun queued(activity: Activity) =
        java.io.File(activity.getDir("segment-disk-queue", 0), "local-dev-key").takeIf { it.exists() }?.readText().orEmpty()

    @Test
    fun theControlsPauseSkipAndChangeSpeedAndTheNextTrackPlaysOnCompletionWithProgressPosted() {
        val email = "ada${System.nanoTime()}@example.com"
        val activity = AppHost.startOwning(email, "course-calm")
        play(activity, "Calm Mind", "Listen 1.1")
        val playPause = controlView(activity, "Play or pause")
        // The button is not selected while playing and is selected once paused, as the waits on
        // either side of the click show.
        AppHost.waitUntil { !playPause.isSelected }
        playPause.performClick()
        AppHost.waitUntil { playPause.isSelected }
        // Tapping the speed label steps it from 1x to 1.25x.
        AppHost.click(activity, "1x")
        AppHost.waitUntil { AppHost.texts(activity).contains("1.25x") }
        // From one second or less, going back 10 seconds stops at 00:00.
        control(activity, "Back 10 seconds")
        AppHost.waitUntil { AppHost.texts(activity).contains("00:00") }
        // Dragging the bar to its middle seeks the paused player to 1 s of 2, and posts it. The
        // elapsed time follows the drag itself, before the player reports the new position.
        var bound: View = drag(activity, 0.5f)
        // Walks up from the seek bar to the nearest view that has a data binding, then runs its
        // pending bindings so the elapsed text updates at once.
        while (DataBindingUtil.getBinding<ViewDataBinding>(bound) == null) bound = bound.parent as View
        DataBindingUtil.getBinding<ViewDataBinding>(bound)!!.executePendingBindings()
        // Checked without waiting, because the bindings have just run.
        assertTrue(AppHost.texts(activity).contains("00:01"))
        // Progress is posted in whole seconds: half of the 2 second track is 1.
        AppHost.waitUntil { """{"trackId":"course-calm-s1-t1","progress":1}""" in AppHost.trackProgress(email) }
        // Resumes playback before skipping ahead.
        playPause.performClick()
        // +30 s runs past the end of the 2 s track: the next one plays and the first is posted as done.
        control(activity, "Forward 30 seconds")
        AppHost.waitUntil { AppHost.texts(activity).contains("Listen 1.2") }
        AppHost.waitUntil {
            AppHost.trackProgress(email).let { """{"trackId":"course-calm-s1-t1","progress":2}""" in it && "lastPlayed" in it }
        }
    }

    @Test
    fun aSessionPlayedThroughIsReportedCompletedAndATrackLeftAtItsEndStartsOverInSeconds() {
        val email = "ada${System.nanoTime()}@example.com"
        val activity = AppHost.startOwning(email, "course-calm")
        play(activity, "Calm Mind", "Listen 1.1")
        // 1.1 and 1.2 play through: Session 1 is complete.
        AppHost.waitUntil { AppHost.texts(activity).contains("Listen 2.1") }
        // Pauses Listen 2.1 as soon as it shows, so the drag below sets its position.
        control(activity, "Play or pause")
        AppHost.waitUntil { "course-calm-s2-t1" in AppHost.trackProgress(email) }
        // The event is matched against the raw queue text, so the JSON key order must match too.
        AppHost.waitUntil { """"event":"Session Completed","properties":{"product_id":"course-calm","product_name":"Calm Mind","session_name":"Session 1"""" in queued(activity) }
        // Left at its end, stored and posted in seconds.
        drag(activity, 1f)
        AppHost.waitUntil { """{"trackId":"course-calm-s2-t1","progress":2}""" in AppHost.trackProgress(email) }
        // Reopened after a restart, it starts over instead of ending at once.
        val again = AppHost.restart()
        play(again, "Calm Mind", "Listen 2.1")
        // "00:01" after the restart shows that playback ran from zero instead of the track ending
        // at once at second 2.
        AppHost.waitUntil { AppHost.texts(again).containsAll(listOf("Listen 2.1", "00:01")) }
    }

    @Test
    fun theMiniPlayerOnHomeShowsTheTrackTogglesItAndOpensThePlayer() {
        val activity = AppHost.start()
        AppHost.waitUntil { AppHost.texts(activity).contains("Deep Sleep") }
        AppHost.tap(activity, "Deep Sleep")
        AppHost.waitUntil { AppHost.texts(activity).containsAll(listOf("Listen 1.1", "00:00")) }
        activity.onBackPressed()
        // "1. Listen 1.1" is the mini player's track label, and "Welcome!" shows the guest's home.
        AppHost.waitUntil { AppHost.texts(activity).containsAll(listOf("Welcome!", "1. Listen 1.1")) }
        val toggle = controlView(activity, "Play or pause") as android.widget.ImageView
        // createdFromResId tells which drawable resource the toggle shows at the moment.
        fun icon() = org.robolectric.Shadows.shadowOf(toggle.drawable).createdFromResId
        // The mini player starts on the play icon, because the track was opened but never started.
        assertEquals(R.drawable.ic_play_miniplayer, icon())
        toggle.performClick()
        AppHost.waitUntil { icon() == R.drawable.ic_pause_miniplayer }
        // The bar behind the texts opens the player.
        val bar = toggle.parent as android.view.ViewGroup
        (0 until bar.childCount).map(bar::getChildAt).single { it !== toggle && it.hasOnClickListeners() }.performClick()
        // The "1x" speed label shows only on the full player screen.
        AppHost.waitUntil { AppHost.texts(activity).containsAll(listOf("Deep Sleep", "1x")) }
    }

    @Test
    fun thePlayerServiceShowsTheMediaNotificationWhosePauseActionPausesThePlayer() {
        val activity = AppHost.start()
        play(activity, "Calm Mind", "Listen 1.1")
        val playPause = controlView(activity, "Play or pause")
        val notifications = org.robolectric.Shadows.shadowOf(activity.getSystemService(android.app.NotificationManager::class.java))
        // Notification 1 counts as the media notification only once it carries a Pause action,
        // which it has while playing.
        fun media() = notifications.getNotification(1)?.takeIf { n -> n.actions.orEmpty().any { it.title == "Pause" } }
        AppHost.waitUntil { media() != null }
        assertEquals("Session 1", media()!!.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString())
        // Sending the action's PendingIntent acts as a tap on Pause in the notification.
        media()!!.actions.single { it.title == "Pause" }.actionIntent.send()
        AppHost.waitUntil { playPause.isSelected }
    }

    @Test
    fun aCourseOpensAtItsFirstTrackWhichPlaysToTheEndOfThePreviewAtTheLockedTrack() {
        // A guest does not own the course, so the preview ends after the first track's free part.
        val activity = AppHost.start()
        play(activity, "Calm Mind", "Listen 1.1")
        AppHost.waitUntil { AppHost.texts(activity).contains("00:01") }
        AppHost.waitUntil {
            AppHost.dialogTexts().contains("This is the end of the preview. Get the full course to keep listening.")
        }
    }
}
