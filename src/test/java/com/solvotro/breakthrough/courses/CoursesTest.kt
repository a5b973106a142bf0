/*
 * Drives the home course list through the running app under Robolectric. Each test starts the
 * activity with AppHost, polls with AppHost.waitUntil until the visible texts reach a state, and
 * then checks those texts, the current navigation destination or stored data. The private helpers
 * find the NavController inside main_container and filter the visible texts, so order checks
 * ignore unrelated labels. Accounts use a nanoTime-based email, and any catalogue edit is undone
 * within the test.
 */
package com.solvotro.breakthrough.courses

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.solvotro.breakthrough.AppHost
import com.solvotro.breakthrough.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CoursesTest {

    /**
     * The casts assume an AppCompatActivity whose main_container holds a NavHostFragment; any
     * other layout fails the test with a ClassCastException.
     */
    private fun navController(activity: Activity) = ((activity as AppCompatActivity).supportFragmentManager
        .findFragmentById(R.id.main_container) as NavHostFragment).navController

    /**
     * Null while the graph has no current destination, so a wait that compares it with an id just
     * stays false.
     */
    private fun destination(activity: Activity) = navController(activity).currentDestination?.id

    /** The home texts among [these], in list order. */
    private fun home(activity: Activity, vararg these: String) = AppHost.texts(activity).filter { it in these }.distinct()

    @Test
    fun homeListsTheCatalogueInItsGroupsForAGuestReloadsItOnASwipeThenListsItForASignedInUserAndSyncs() {
        val activity = AppHost.start()
        // The catalogue has loaded once the last expected course is shown.
        AppHost.waitUntil { AppHost.texts(activity).contains("Sharp Focus") }
        // "My courses" is in the filter but not in the expected list, so a guest seeing that group
        // fails the check.
        assertEquals(listOf("Welcome!", "Introduction", "Bonus Content", "Discover more courses", "Calm Mind", "Deep Sleep", "Sharp Focus"),
            home(activity, "Welcome!", "Introduction", "Bonus Content", "My courses", "Discover more courses", "Calm Mind", "Deep Sleep", "Sharp Focus"))
        assertTrue(AppHost.texts(activity).contains("Sign in to see your courses"))
        // A guest's pull to refresh loads the catalogue anew: the stand-in renames a course meanwhile.
        val focus = ReflectionHelpers.getField<JsonObject>(AppHost.server, "catalogue")["courses"].asJsonArray.map { it.asJsonObject }.single { it["name"].asString == "Sharp Focus" }
        focus.addProperty("name", "Sharper Focus")
        // Home is the primary navigation fragment of the NavHostFragment's child manager, and its
        // binding is read directly.
        val swipe = ((activity as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.main_container)!!.childFragmentManager.primaryNavigationFragment as CoursesFragment).binding.swipeRefresh
        assertTrue(swipe.isEnabled)
        // Calls the listener kept in SwipeRefreshLayout's private mListener field, which runs the
        // refresh without faking a drag gesture.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(swipe, "mListener").onRefresh()
        AppHost.waitUntil { AppHost.texts(activity).contains("Sharper Focus") }
        // Restores the name, because the signed-in list below expects "Sharp Focus".
        focus.addProperty("name", "Sharp Focus")

        // nanoTime makes the address unique, so creating the account cannot clash with one made by
        // an earlier run.
        val email = "grace${System.nanoTime()}@example.com"
        AppHost.account(email, "secret1", "Grace", "Hopper")
        AppHost.click(activity, "Sign in")
        AppHost.waitUntil { AppHost.texts(activity).contains("Welcome to Breakthrough") }
        AppHost.type(activity, "Email address", email)
        AppHost.type(activity, "Password", "secret1")
        AppHost.click(activity, "Sign in")
        // The greeting replaces "Welcome!" once sign-in succeeds, which is why the signed-in list
        // starts with it.
        AppHost.waitUntil { AppHost.texts(activity).contains("Welcome back, Grace") }
        // A course bought elsewhere shows once the sync button has reloaded the courses.
        AppHost.server.grant(email, "course-sleep")
        activity.findViewById<View>(R.id.back)!!.performClick()
        // "Deep Sleep" is granted, so it moves under "My courses" and leaves the discover group,
        // unlike its place in the guest list.
        val signedIn = listOf("Welcome back, Grace", "Introduction", "Bonus Content", "My courses", "Deep Sleep", "Discover more courses", "Calm Mind", "Sharp Focus")
        // The list settles (its items move) after the reload.
        AppHost.waitUntil { AppHost.dialogTexts().contains("Your courses are up to date.") && home(activity, *signedIn.toTypedArray()) == signedIn }
        assertEquals(signedIn, home(activity, *signedIn.toTypedArray()))
        assertFalse(AppHost.texts(activity).contains("Sign in to see your courses"))
        // The profile button opens the preferences list.
        AppHost.clickInDialog("OK")
        activity.findViewById<View>(R.id.icon)!!.performClick()
        // The wait passes only once navigation has reached the preferences destination.
        AppHost.waitUntil { destination(activity) == R.id.app_info_fragment }
    }

    @Test
    fun withTheServerUnreachableARestartListsTheCoursesFromTheDeviceCache() {
        // The first start fetches the catalogue while the server is reachable, so the device has a
        // cached copy before going offline.
        val first = AppHost.start()
        AppHost.waitUntil { AppHost.texts(first).contains("Sharp Focus") }
        AppHost.offline {
            val activity = AppHost.restart()
            AppHost.waitUntil { AppHost.texts(activity).contains("Sharp Focus") }
            // Only the groups and courses are checked, because the filter leaves out the header
            // texts.
            assertEquals(listOf("Bonus Content", "Discover more courses", "Calm Mind", "Deep Sleep", "Sharp Focus"),
                home(activity, "Bonus Content", "Discover more courses", "Calm Mind", "Deep Sleep", "Sharp Focus"))
        }
    }

    @Test
    fun theIntroCardOpensTheIntroVideoAndItsCloseIconHidesIt() {
        val activity = AppHost.start()
        AppHost.waitUntil { AppHost.texts(activity).contains("Sharp Focus") }
        // Playing is the video player's part: with the stand-in stopped the clip is not fetched.
        AppHost.offline {
            AppHost.tap(activity, "Introduction")
            AppHost.waitUntil { destination(activity) == R.id.video_player_fragment }
            // The "urls" navigation argument holds a one-item list with the intro video string,
            // which can be checked without playing anything.
            assertEquals(listOf(activity.getString(R.string.tony_intro_video)),
                navController(activity).currentBackStackEntry!!.arguments!!.get("urls"))
            // Popping the back stack returns to home without waiting for the player.
            navController(activity).popBackStack()
        }
        AppHost.waitUntil { AppHost.texts(activity).contains("Introduction") }
        // close_dialog on the intro card removes only that card; the greeting, groups and courses
        // stay.
        activity.findViewById<View>(R.id.close_dialog)!!.performClick()
        AppHost.waitUntil { !AppHost.texts(activity).contains("Introduction") }
        assertTrue(AppHost.texts(activity).containsAll(listOf("Welcome!", "Bonus Content", "Sharp Focus")))
    }

    @Test
    fun leavingHomeWhileATrackIsPausedStoresAndPostsItsPosition() {
        // Sets up media codecs before the activity starts, because this test plays a track.
        AppHost.mediaCodecs()
        val email = "paula${System.nanoTime()}@example.com"
        AppHost.account(email, "pass1", "Paula", "Lee")
        AppHost.server.grant(email, "course-calm")
        val activity = AppHost.startSignedIn(email, firstName = "Paula")
        AppHost.tap(activity, "Calm Mind")
        AppHost.waitUntil { AppHost.texts(activity).containsAll(listOf("Listen 1.1", "00:00")) }
        val playPause = ArrayList<View>().also {
            activity.window.decorView.findViewsWithText(it, "Play or pause", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        }.single { it.isShown }
        // The first click plays. The wait for "00:01" means the second click pauses at one second,
        // which is the progress expected below.
        playPause.performClick()
        AppHost.waitUntil { AppHost.texts(activity).contains("00:01") }
        playPause.performClick()
        activity.onBackPressed()
        AppHost.waitUntil { AppHost.texts(activity).containsAll(listOf("Welcome back, Paula", "1. Listen 1.1")) }
        // Another device sets the track back to 0; leaving home (the profile button) posts the position again.
        val settled = System.nanoTime() + 1_000_000_000L
        AppHost.waitUntil { System.nanoTime() > settled }
        val token = AppHost.token(email)
        // Posts progress 0 for the track straight to the server with the user's token, as another
        // device would.
        AppHost.call("trackprogress", """{"trackId":"course-calm-s1-t1","progress":0}""", token)
        activity.findViewById<View>(R.id.icon)!!.performClick()
        // Progress 1 comes back only if leaving home posts the position held on the device rather
        // than the server's 0.
        AppHost.waitUntil { """{"trackId":"course-calm-s1-t1","progress":1}""" in AppHost.trackProgress(email) }
        // Reads the device store through the application's component; blockingGet runs the query
        // on the io scheduler and waits for the result.
        val store = (activity.application as com.solvotro.breakthrough.core.BaseApplication).component.getAppDataStore()
        assertEquals(1, store.getProgressList().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()
            .single { it.id == "course-calm-s1-t1" }.trackProgress)
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp")
    fun theAppBarNamesTheGroupScrolledPast() {
        // Signs in a fresh account that owns course-sleep, so a "My courses" group exists.
        val activity = AppHost.startOwning("ada${System.nanoTime()}@example.com", "course-sleep")
        AppHost.waitUntil { AppHost.texts(activity).contains("My courses") }
        val home = (activity as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.main_container)!!
            .childFragmentManager.primaryNavigationFragment as CoursesFragment
        // Past "My courses" and then past "Discover more courses" at the end of the list.
        home.binding.coursesList.scrollBy(0, 2000)
        // Idling the main looper runs the scroll callbacks that set the app bar title before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Discover more courses", home.binding.appbar.title)
    }
}
