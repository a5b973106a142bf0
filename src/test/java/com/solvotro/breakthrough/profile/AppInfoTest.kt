/*
 * Covers the preferences list opened from home's profile button. It checks the items a guest sees
 * against those a signed-in user sees, the About screen and the intro video, the support email
 * intent, and a sign out that clears downloads, progress, the token and the user. The companion
 * helper is also used by ClearDownloadProgressTest. Tests set up accounts, grants and progress on
 * AppHost's server, then read the device state through the application's component.
 */
package com.solvotro.breakthrough.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.course.player.state.DownloadStatus
import app.di.factory.DownloadsRepository
import app.download.DownloadRequest
import app.preferences.adapter.PreferenceItem
import app.ui.adapter.ItemAdapter
import com.google.android.exoplayer2.ui.PlayerView
import com.solvotro.breakthrough.AppHost
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.core.BaseApplication
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AppInfoTest {

    companion object {
        /** Opens the preferences list with the home's profile button. */
        fun preferences(activity: Activity) {
            // Waits until home has loaded, so the profile button exists and the click lands on
            // home.
            AppHost.waitUntil { AppHost.texts(activity).contains("Sharp Focus") }
            activity.findViewById<View>(R.id.icon)!!.performClick()
            // "Contact support" shows for guests and signed-in users alike, so its presence marks
            // the list as open in both cases.
            AppHost.waitUntil { AppHost.texts(activity).contains("Contact support") }
        }
    }

    @Test
    fun theListOffersSignInToAGuestAndSignOutOnceSignedIn() {
        val email = "list${System.nanoTime()}@example.com"
        AppHost.account(email, "pass1", "Pat", "Lee")
        val activity = AppHost.start()
        preferences(activity)
        // The last visible text is left out of the comparison; all the others must match exactly
        // and in order.
        assertEquals(listOf("About", "Watch the introduction", "Terms of use", "Contact support", "Reset course progress",
            "Clear downloaded tracks", "Sign in", "Version 0.49.0"), AppHost.texts(activity).dropLast(1))
        AppHost.tap(activity, "Sign in")
        AppHost.waitUntil { AppHost.texts(activity).contains("Forgot your password?") }
        AppHost.type(activity, "Email address", email)
        AppHost.type(activity, "Password", "pass1")
        AppHost.click(activity, "Sign in")
        AppHost.waitUntil { AppHost.texts(activity).contains("Welcome back, Pat") }
        // Sign-in returns to home, so the list must be opened again.
        preferences(activity)
        val texts = AppHost.texts(activity)
        // The texts are the failure message, so a failed run shows what was on screen.
        assertTrue(texts.toString(), texts.contains("Sign out") && !texts.contains("Sign in"))
    }

    @Test
    fun aboutOpensTheMarkdownScreenAndWatchTheIntroductionPlaysTheIntroVideo() {
        AppHost.mediaCodecs()
        val activity = AppHost.start()
        preferences(activity)
        AppHost.tap(activity, "About")
        // any with contains is used because the markdown is shown as one long text.
        AppHost.waitUntil { AppHost.texts(activity).any { it.contains("Breakthrough offers audio and video courses.") } }
        // "Contact support" is gone, which shows that the markdown screen has replaced the list.
        assertFalse(AppHost.texts(activity).contains("Contact support"))
        activity.onBackPressed()
        AppHost.waitUntil { AppHost.texts(activity).contains("Watch the introduction") }
        AppHost.tap(activity, "Watch the introduction")
        val nav = ((activity as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment).navController
        // The PlayerView is found as the parent of exo_content_frame, and the wait requires real
        // playback past half a second.
        AppHost.waitUntil { nav.currentDestination?.id == R.id.video_player_fragment && (activity.findViewById<View>(R.id.exo_content_frame)?.parent as? PlayerView)?.player?.run { isPlaying && currentPosition >= 500 } == true }
        assertEquals(listOf(activity.getString(R.string.tony_intro_video)), nav.currentBackStackEntry!!.arguments!!.get("urls"))
    }

    @Test
    fun contactSupportStartsAnEmailChooserWithTheDeviceDetails() {
        val activity = AppHost.start()
        preferences(activity)
        AppHost.tap(activity, "Contact support")
        // nextStartedActivity is the intent the activity started: a chooser that wraps the send
        // intent.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        // The mailto selector limits the chooser to apps that handle email.
        assertEquals("mailto", mail.selector!!.data!!.scheme)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("SDK: 35"))
    }

    @Test
    fun signOutAfterYesDeletesDownloadsProgressAndTheUserRefiltersTheListAndReturnsHomeAsAGuest() {
        val email = "out${System.nanoTime()}@example.com"
        AppHost.account(email, "pass1", "Pat", "Lee")
        AppHost.server.grant(email, "course-calm")
        val token = AppHost.token(email)
        // Progress is posted to the server before the app starts, so signing in brings it onto the
        // device.
        AppHost.call("trackprogress", """{"trackId":"course-calm-s1-t1","progress":30}""", token)
        val activity = AppHost.startSignedIn(email)
        AppHost.downloads(activity.application)
        // Granting the storage permission lets the queue write the downloaded file.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val component = (activity.application as BaseApplication).component
        // Both lambdas run a fresh query on each call, so waitUntil sees up-to-date results.
        val progress = { component.getAppDataStore().getProgressList().subscribeOn(Schedulers.io()).blockingGet() }
        val rows = { component.getTrackDao().getAllTracks().subscribeOn(Schedulers.io()).blockingGet() }
        val queue = component.getDownloadQueue() as DownloadsRepository
        val url = AppHost.server.baseUrl() + "media/tone.mp3"
        // The run the queue starts on creation (service up, queue empty, service stopped) is over first.
        val settled = System.nanoTime() + 1_000_000_000L
        AppHost.waitUntil { System.nanoTime() > settled }
        queue.enqueue(listOf(DownloadRequest("course-calm-s1-t1", url, "course-calm", "Calm 1")))
        // Waits until the progress from the server has reached the device store.
        AppHost.waitUntil { progress().isNotEmpty() }
        AppHost.waitUntil { rows().any { it.downloadInfo.status == DownloadStatus.COMPLETE } }
        val file = File(queue.fileHelper.resolveLocalPath(url))
        assertTrue(file.exists())
        preferences(activity)
        val list = (activity as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.main_container)!!
            .childFragmentManager.primaryNavigationFragment as AppInfoFragment
        AppHost.tap(activity, "Sign out")
        AppHost.waitUntil { AppHost.dialogTexts().contains("Do you want to sign out?") }
        AppHost.clickInDialog("Yes")
        AppHost.waitUntil { AppHost.texts(activity).containsAll(listOf("Welcome!", "Sign in to see your courses")) }
        val queued = File(activity.getDir("segment-disk-queue", 0), "local-dev-key")
        // The Signed Out event must be in the queue file with this account's email.
        AppHost.waitUntil { queued.exists() && queued.readText().contains(""""event":"Signed Out","properties":{"email":"$email"}""") }
        // The token cleared posted AuthStatus(false), which filtered the list anew before it closed.
        val labels = ReflectionHelpers.getField<ItemAdapter>(list, "adapter").map { (it as PreferenceItem).title }
        assertTrue(labels.toString(), labels.contains("Sign in") && !labels.contains("Sign out"))
        // Sign out has removed the downloaded file, the track rows, the progress, the token and
        // the user.
        assertFalse(file.exists())
        assertEquals(emptyList<Any>(), rows())
        assertEquals(emptyList<Any>(), progress())
        assertFalse(component.getAuthRepository().hasAuthToken())
        assertNull(component.getUserStore().user)
    }
}
