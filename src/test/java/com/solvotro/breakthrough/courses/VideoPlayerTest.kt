/*
 * Exercises the ExoPlayer-based video screen. playerView finds the PlayerView by a depth-first
 * search of the view tree, and destination reads the current navigation id. The tests press
 * ExoPlayer's standard control ids, check orientation and layout after the fullscreen toggle,
 * recreate the activity to check the position carries over, and collect track completion events
 * from the app's communication bus.
 */
package com.solvotro.breakthrough.courses

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.di.ServicesComponentImpl
import app.di.interceptor.ResultEvent
import app.di.interceptor.TrackStatus
import com.google.android.exoplayer2.ui.PlayerView
import com.solvotro.breakthrough.AppHost
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.core.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class VideoPlayerTest {

    @Before
    fun codecs() = AppHost.mediaCodecs()

    private fun destination(activity: Activity) = ((activity as AppCompatActivity).supportFragmentManager
        .findFragmentById(R.id.main_container) as NavHostFragment).navController.currentDestination?.id

    /**
     * Returns the view itself if it is a PlayerView, or else the first match among its children,
     * depth-first; hidden views are searched too.
     */
    private fun playerView(view: View): PlayerView? = view as? PlayerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { playerView(g.getChildAt(it)) } }

    @Test
    fun theIntroVideoPlaysSeeksWithTheControlsKeepsItsPositionOnRotationAndReturnsAtItsEnd() {
        var activity: Activity = AppHost.start()
        val completed = mutableListOf<String>()
        (ApplicationProvider.getApplicationContext<BaseApplication>().component as ServicesComponentImpl).getCommunicationBus()
            .observeResults().subscribe { if (it is ResultEvent.TrackUpdate && it.status == TrackStatus.COMPLETED) completed += it.trackId!! }
        AppHost.waitUntil { AppHost.texts(activity).contains("Introduction") }
        AppHost.tap(activity, "Introduction")
        // Waits until playback has passed one second, so the rewind below has a position to undo.
        AppHost.waitUntil { playerView(activity.window.decorView)?.player?.run { isPlaying && currentPosition >= 1000 } == true }
        val player = playerView(activity.window.decorView)!!.player!!
        activity.findViewById<View>(R.id.exo_pause)!!.performClick()
        activity.findViewById<View>(R.id.exo_rew)!!.performClick()
        AppHost.waitUntil { player.currentPosition == 0L }
        // The fullscreen toggle turns landscape with the exit icon at the full height, and back.
        val toggle = activity.findViewById<ImageView>(R.id.exo_fullscreen_icon)!!
        // Each triple is the icon, the requested orientation and the player height after a click:
        // the first click goes fullscreen in landscape at full height, and the second restores
        // portrait.
        for (expected in listOf(Triple(R.drawable.ic_fullscreen_exit, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ViewGroup.LayoutParams.MATCH_PARENT),
                Triple(R.drawable.ic_fullscreen, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ViewGroup.LayoutParams.WRAP_CONTENT))) {
            toggle.performClick()
            assertEquals(expected, Triple(shadowOf(toggle.drawable).createdFromResId, activity.requestedOrientation, playerView(activity.window.decorView)!!.layoutParams.height))
        }

        activity.findViewById<View>(R.id.exo_play)!!.performClick()
        AppHost.waitUntil { player.currentPosition >= 500 }
        activity.findViewById<View>(R.id.exo_pause)!!.performClick()
        val saved = player.currentPosition
        activity.recreate()
        // Waits for exactly one resumed activity that is not the old one, then points activity at
        // it.
        AppHost.waitUntil { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).singleOrNull()?.takeIf { it !== activity }?.also { activity = it } != null }
        // The new screen resumes from the saved position (a failed seek would start again at 0).
        AppHost.waitUntil { playerView(activity.window.decorView)?.player != null }
        assertTrue(playerView(activity.window.decorView)!!.player!!.currentPosition >= saved)
        // Neither the rotation nor the recreation posts a completion.
        assertEquals(emptyList<String>(), completed)

        activity.findViewById<View>(R.id.exo_ffwd)!!.performClick()
        // Skipping past the end returns to home and posts one completion, with the id "INTRO
        // VIDEO".
        AppHost.waitUntil { destination(activity) == R.id.courses_fragment && completed.isNotEmpty() }
        assertEquals(listOf("INTRO VIDEO"), completed)
    }

    @Test
    fun aCourseVideoPlaysInTheVideoPlayerWhichReturnsAtItsEndAndTheNextTrackPlays() {
        val email = "ada${System.nanoTime()}@example.com"
        // Signs in a fresh account that owns course-focus, whose first item is a video.
        val activity = AppHost.startOwning(email, "course-focus")
        AppHost.tap(activity, "Sharp Focus")
        // The course opens at its first item, a video: the video player plays it to its end, then the
        // course player returns and plays the next item.
        AppHost.waitUntil { destination(activity) == R.id.video_player_fragment }
        // "00:01" under "Listen 1.2" shows the next item plays by itself after the video player
        // returns.
        AppHost.waitUntil { destination(activity) == R.id.course_player_fragment && AppHost.texts(activity).containsAll(listOf("Listen 1.2", "00:01")) }
    }
}
