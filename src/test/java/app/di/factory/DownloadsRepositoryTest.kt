/*
 * Exercises the app's download queue end to end, with AppHost playing DownloadManager's part and
 * the service host's. A two-track session downloads in order to completion, shows and then clears
 * the service notification, and can be deleted. A running download can be cancelled, and a failed
 * one raises the app-wide error dialog. Each test first lets the queue's start-up run settle, then
 * reads progress from progressSource and rows from the files DAO.
 */
package app.di.factory

import app.course.player.state.DownloadStatus
import app.download.DownloadRequest
import app.download.ProgressUpdate
import com.solvotro.breakthrough.AppHost
import com.solvotro.breakthrough.core.BaseApplication
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import app.util.isServiceRunning
import app.util.downloadManager
import java.io.File

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DownloadsRepositoryTest {

    /**
     * Both requests share one URL, so the two tracks fetch the same tone file to the same local
     * path.
     */
    private val url by lazy { AppHost.server.baseUrl() + "media/tone.mp3" }
    private val requests by lazy { listOf(DownloadRequest("course-calm-s1-t1", url, "course-calm", "Listen 1.1"),
        DownloadRequest("course-calm-s1-t2", url, "course-calm", "Listen 1.2")) }

    /**
     * Starts the app, then the system download emulation for its application.
     */
    private fun app() = AppHost.start().also { AppHost.downloads(it.application) }

    /** The app's queue, once the run it starts on creation (service up, queue empty, service stopped) is over. */
    private fun queue(activity: android.app.Activity): DownloadsRepository {
        val queue = (activity.application as BaseApplication).component.getDownloadQueue() as DownloadsRepository
        // Lets a fixed second of main-looper time pass instead of waiting on a condition, giving
        // the creation-time run time to finish.
        val settled = System.nanoTime() + 1_000_000_000L
        AppHost.waitUntil { System.nanoTime() > settled }
        return queue
    }

    /**
     * Runs the DAO query on the io scheduler and blocks, so the test thread reads the rows as they
     * stand.
     */
    private fun DownloadsRepository.rows() = filesDao.getAllTracks().subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun aSessionDownloadsOneFileAtATimeToCompleteThenDeletingRemovesItsFilesAndRows() {
        val activity = app()
        val queue = queue(activity)
        val updates = mutableListOf<ProgressUpdate>()
        // Every access to updates holds its lock, since the subscription may deliver from another
        // thread while the test reads the list.
        queue.progressSource.progressFor(requests.map { it.trackId }).subscribe { synchronized(updates) { updates += it } }
        val notifications = shadowOf(activity.getSystemService(android.app.NotificationManager::class.java))
        queue.enqueue(requests)
        // While a file downloads, the service's notification (id 2) shows it.
        AppHost.waitUntil { notifications.getNotification(2)?.extras?.getString(android.app.Notification.EXTRA_TITLE)?.startsWith("Downloading Listen 1.") == true }
        AppHost.waitUntil { synchronized(updates) { updates.count { it.state == DownloadStatus.COMPLETE } == 2 } }
        assertEquals(2, queue.rows().count { it.downloadInfo.status == DownloadStatus.COMPLETE })
        val file = File(queue.fileHelper.resolveLocalPath(url))
        assertTrue(file.exists() && queue.fileHelper.isDownloaded(url))
        synchronized(updates) {
            // The second file starts only once the first has completed, and both reach 100.
            val done = updates.filter { it.state == DownloadStatus.COMPLETE }.map { it.downloadId to it.progress }
            assertEquals(listOf("course-calm-s1-t1" to 100, "course-calm-s1-t2" to 100), done)
            assertTrue(updates.indexOfFirst { it.downloadId == "course-calm-s1-t2" && it.state == DownloadStatus.DOWNLOADING } >
                    updates.indexOfFirst { it.downloadId == "course-calm-s1-t1" && it.state == DownloadStatus.COMPLETE })
        }
        // With nothing left, the downloads service stops itself (the host then reports it gone).
        AppHost.waitUntil { !activity.isServiceRunning(com.solvotro.breakthrough.download.DownloadsService::class.java) }
        assertEquals(null, notifications.getNotification(2))

        queue.delete(requests.map { it.trackId })
        AppHost.waitUntil { queue.rows().isEmpty() && synchronized(updates) { updates.last().state == DownloadStatus.NONE } }
        assertFalse(file.exists())
    }

    @Test
    fun cancellingARunningDownloadRemovesItFromTheSystemAndItsRows() {
        // 64-byte ticks slow the download so that a DOWNLOADING row is still there to cancel.
        // finally restores the default, because AppHost is one object shared by every test.
        AppHost.downloadChunk = 64
        try {
            val queue = queue(app())
            queue.enqueue(requests)
            AppHost.waitUntil { queue.rows().any { it.downloadInfo.status == DownloadStatus.DOWNLOADING } }
            val requestId = queue.rows().first { it.downloadInfo.status == DownloadStatus.DOWNLOADING }.downloadInfo.requestId
            queue.cancel(requests.map { it.trackId })
            AppHost.waitUntil { queue.rows().isEmpty() }
            // The shadow DownloadManager no longer holds the request, so it was removed from the
            // system as well as from the rows.
            assertEquals(null, shadowOf(queue.context.downloadManager).getRequest(requestId))
        } finally {
            AppHost.downloadChunk = 4096
        }
    }

    @Test
    fun aFailedDownloadShowsTheAppWideErrorDialog() {
        val activity = app()
        val queue = queue(activity)
        // The destination cannot be written (a folder stands in its place), so the system fails it.
        File(queue.fileHelper.resolveLocalPath(url), "taken").apply { parentFile!!.mkdirs(); createNewFile() }
        queue.enqueue(requests.take(1))
        AppHost.waitUntil { AppHost.dialogTexts().contains("The download failed. Please try again.") }
        assertEquals(DownloadStatus.ERROR, queue.rows().single().downloadInfo.status)
    }
}
