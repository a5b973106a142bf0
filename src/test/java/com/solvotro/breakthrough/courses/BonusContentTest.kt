/*
 * Walks the bonus content screen through the app's navigation graph. The NavController's current
 * destination is checked alongside the on-screen texts to know where the app is. The test opens an
 * audio item in the course player and comes back, then works the mini player's toggle and its bar.
 * Finally it opens a video item and waits for the video player to return to the bonus screen when
 * the clip ends.
 */
package com.solvotro.breakthrough.courses

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.solvotro.breakthrough.AppHost
import com.solvotro.breakthrough.R
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BonusContentTest {

    /**
     * Runs before each test, ahead of any playback; the other player tests in this package call it
     * first as well.
     */
    @Before
    fun codecs() = AppHost.mediaCodecs()

    @Test
    fun theBonusScreenListsItsItemsAndOpensAudioInThePlayerAndVideoInTheVideoPlayer() {
        val activity = AppHost.start()
        // Looked up once: the NavHostFragment in R.id.main_container stays put while its
        // controller's destination changes.
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment).navController
        AppHost.waitUntil { AppHost.texts(activity).contains("Bonus Content") }
        AppHost.tap(activity, "Bonus Content")
        AppHost.waitUntil { AppHost.texts(activity).containsAll(listOf("Bonus talk", "A short talk.", "Bonus video", "A short video.")) }
        AppHost.tap(activity, "Bonus talk")
        // The destination and the texts are checked together, because the destination can change
        // before the player's views show the track.
        AppHost.waitUntil { nav.currentDestination?.id == R.id.course_player_fragment && AppHost.texts(activity).containsAll(listOf("Bonus talk", "1x")) }
        activity.onBackPressed()
        // The mini player shows the track, toggles it, and its bar opens the player again, once for
        // two quick taps: one back returns to the bonus screen.
        AppHost.waitUntil { nav.currentDestination?.id == R.id.bonus_content_fragment && AppHost.texts(activity).contains("1. A short talk about the courses.") }
        // Several views may carry the "Play or pause" description; single { isShown } requires
        // exactly one visible one, and the cast fails if it is not an ImageView.
        val toggle = ArrayList<android.view.View>().also { activity.window.decorView.findViewsWithText(it, "Play or pause", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single { it.isShown } as android.widget.ImageView
        toggle.performClick()
        // createdFromResId names the resource the toggle now draws, so switching to the pause icon
        // shows that the toggle took effect.
        AppHost.waitUntil { org.robolectric.Shadows.shadowOf(toggle.drawable).createdFromResId == R.drawable.ic_pause_miniplayer }
        (toggle.parent as android.view.ViewGroup).let { bar -> (0 until bar.childCount).map(bar::getChildAt).single { it !== toggle && it.hasOnClickListeners() }.let { it.performClick(); it.performClick() } }
        AppHost.waitUntil { nav.currentDestination?.id == R.id.course_player_fragment && AppHost.texts(activity).containsAll(listOf("Bonus talk", "1x")) }
        activity.onBackPressed()
        AppHost.waitUntil { nav.currentDestination?.id == R.id.bonus_content_fragment && AppHost.texts(activity).contains("Bonus video") }
        AppHost.tap(activity, "Bonus video")
        AppHost.waitUntil { nav.currentDestination?.id == R.id.video_player_fragment }
        // The clip plays to its end and the player returns to the bonus screen.
        AppHost.waitUntil { nav.currentDestination?.id == R.id.bonus_content_fragment }
        // The bonus list is back on screen after the automatic return.
        assertTrue(AppHost.texts(activity).contains("Bonus talk"))
    }
}
