/*
 * Tests course downloads against Robolectric's system DownloadManager. calmMind signs in a new
 * owner of course-calm, grants storage permission, waits out the download queue's first run, sets
 * up system downloads with a chosen amount of free space and opens the course info. sessionButton
 * and rows then let tests press a session's download button and read the stored track rows. The
 * tests cover a finished download played offline after a restart, the dialog for an unpurchased
 * course, and the cycle of no space, start, cancel, failure, retry and delete.
 */
package com.solvotro.breakthrough.courses

import android.app.Activity
import android.os.Environment
import android.view.View
import android.widget.ImageView
import app.course.player.state.DownloadStatus
import app.di.factory.DownloadsRepository
import app.di.interceptor.ResultEvent
import app.util.isServiceRunning
import com.solvotro.breakthrough.download.DownloadsService
import com.solvotro.breakthrough.AppHost
import com.solvotro.breakthrough.core.BaseApplication
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CourseDownloadsTest {

    /** Signs in to an account owning Calm Mind, with storage permission and the system's downloads, on its course info. */
    private fun calmMind(freeBytes: Long = 1L shl 30): Activity {
        // The nanosecond suffix makes each run's account new.
        val email = "dl${System.nanoTime()}@example.com"
        val activity = AppHost.startOwning(email, "course-calm")
        // The permission is granted before any download is tried.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The queue's first run finds nothing to do and stops the downloads service; it is over
        // before the system's part starts, so it cannot stop the service a download needs.
        var firstRunOver = false
        ((activity.application as BaseApplication).component.getDownloadQueue() as DownloadsRepository).eventBus.observeResults()
            .subscribe { firstRunOver = firstRunOver || it is ResultEvent.DownloadUpdate }
        AppHost.waitUntil { firstRunOver }
        // freeBytes defaults to 1L shl 30, which is 1 GiB; the no-space test passes 1000.
        AppHost.downloads(activity.application, freeBytes)
        CourseInfoTest.open(activity, "Calm Mind")
        return activity
    }

    /** The download button of the session row titled [session]. */
    private fun sessionButton(activity: Activity, session: String): ImageView = ArrayList<View>().also {
        (AppHost.view(activity, session).parent as View).findViewsWithText(it, "Download", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
    }.single() as ImageView

    /**
     * Reads every stored track row on an io thread and blocks until the DAO answers, so tests can
     * poll the database directly.
     */
    private fun rows(activity: Activity) = (activity.application as BaseApplication).component.getTrackDao()
        .getAllTracks().subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun aSessionDownloadedFromCourseInfoReaches100AndThenPlaysFromItsFileWithTheServerDown() {
        AppHost.mediaCodecs()
        val activity = calmMind()
        sessionButton(activity, "Session 1").performClick()
        AppHost.waitUntil { ShadowToast.getTextOfLatestToast() == "Download started" }
        // 10000 is the top of a drawable's level range and stands for a finished download.
        AppHost.waitUntil { sessionButton(activity, "Session 1").drawable?.level == 10000 }
        // The course's button shows its share: 2 of its 9 audio tracks.
        assertEquals(2200, ((AppHost.view(activity, "Download all tracks").parent.parent as android.view.ViewGroup).getChildAt(1) as ImageView).drawable.level)
        // Equality with a two-element list means exactly Session 1's two rows exist, and both are
        // COMPLETE.
        assertEquals(listOf(DownloadStatus.COMPLETE, DownloadStatus.COMPLETE), rows(activity).map { it.downloadInfo.status })

        // Inside offline, the restarted app must play Listen 1.1 from the stored file; the clock
        // reaching 00:01 shows that playback advanced.
        AppHost.offline {
            val again = AppHost.restart()
            AppHost.waitUntil { AppHost.texts(again).contains("Calm Mind") }
            AppHost.tap(again, "Calm Mind")
            AppHost.waitUntil { AppHost.texts(again).containsAll(listOf("Listen 1.1", "00:00")) }
            ArrayList<View>().also {
                again.window.decorView.findViewsWithText(it, "Play or pause", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
            }.single { it.isShown }.performClick()
            AppHost.waitUntil { AppHost.texts(again).contains("00:01") }
        }
    }

    @Test
    fun anUnpurchasedCourseOnlyShowsItsDialog() {
        // No account is signed in here, so the course is not owned.
        val activity = AppHost.start()
        AppHost.downloads(activity.application)
        CourseInfoTest.open(activity, "Calm Mind")
        AppHost.tap(activity, "Download all tracks")
        AppHost.waitUntil { AppHost.dialogTexts().containsAll(listOf("Course not purchased", "Tracks can be downloaded once you own this course.")) }
        AppHost.clickInDialog("OK")
        // A requestCount of 0 shows that nothing was enqueued with the system DownloadManager.
        assertEquals(0, shadowOf(activity.getSystemService(android.app.DownloadManager::class.java)).requestCount)
    }

    @Test
    fun theSessionButtonOffersNoSpaceThenStartCancelRetryAfterAnErrorAndDelete() {
        // downloadChunk is shared across tests, so the value set here is always put back to 4096
        // in finally.
        AppHost.downloadChunk = 64
        try {
            // 1000 free bytes is too little for the session's tracks, which leads to the no-space
            // dialog.
            val activity = calmMind(freeBytes = 1000)
            val button = { sessionButton(activity, "Session 1") }
            button().performClick()
            AppHost.waitUntil { AppHost.dialogTexts().contains("There is not enough free space on this device for these tracks.") }
            AppHost.clickInDialog("OK")
            for (dir in listOf(Environment.getDataDirectory(), Environment.getExternalStorageDirectory()))
                // Registers 1 shl 20 blocks as total, free and available for both storage roots,
                // giving room for the next attempts.
                ShadowStatFs.registerStats(dir, 1 shl 20, 1 shl 20, 1 shl 20)

            button().performClick()
            AppHost.waitUntil { rows(activity).any { it.downloadInfo.status == DownloadStatus.DOWNLOADING } }
            // Clicking the button while a track is downloading asks whether to stop it.
            button().performClick()
            AppHost.waitUntil { AppHost.dialogTexts().contains("Stop this download?") }
            AppHost.clickInDialog("Yes")
            // Nothing left to do, the downloads service stops itself before the next download.
            AppHost.waitUntil { rows(activity).isEmpty() && !activity.isServiceRunning(DownloadsService::class.java) }

            // The destination cannot be written (a folder stands in its place), so the system fails it.
            val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "tone.mp3")
            // Any earlier file is removed first, and the child file inside the folder keeps the
            // folder non-empty.
            file.delete()
            File(file, "taken").apply { parentFile!!.mkdirs(); createNewFile() }
            button().performClick()
            AppHost.waitUntil { AppHost.dialogTexts().contains("The download failed. Please try again.") }
            AppHost.clickInDialog("OK")
            // A second click after the failure offers to try again instead.
            button().performClick()
            AppHost.waitUntil { AppHost.dialogTexts().contains("Some tracks could not be downloaded.") }
            // The blocking folder is removed and the chunk size restored before retrying, so the
            // retry can succeed.
            file.deleteRecursively()
            AppHost.downloadChunk = 4096
            AppHost.clickInDialog("Try again")
            // Trying again queues the whole course.
            AppHost.waitUntil { rows(activity).size == 9 && rows(activity).all { it.downloadInfo.status == DownloadStatus.COMPLETE } }

            AppHost.waitUntil { button().drawable?.level == 10000 }
            button().performClick()
            AppHost.waitUntil { AppHost.dialogTexts().contains("Remove the downloaded tracks of this session from this device?") }
            AppHost.clickInDialog("Yes")
            // Session 1's track ids share the course-calm-s1- prefix, and no row with that prefix
            // may remain.
            AppHost.waitUntil { rows(activity).none { it.trackId.startsWith("course-calm-s1-") } }
            // Removing the session also deletes the stored file itself.
            assertFalse(file.exists())
        } finally {
            AppHost.downloadChunk = 4096
        }
    }
}
