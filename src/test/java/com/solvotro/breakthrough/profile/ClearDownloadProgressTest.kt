/*
 * Checks that clearing one course's downloads from the preferences list removes only that course.
 * Two tracks from different courses are downloaded through the real queue, the list shows both
 * courses, and confirming the dialog for one course must delete its file and row while the other
 * row stays. The test first waits for the queue's own first run to end, so that run cannot
 * interfere with the downloads.
 */
package com.solvotro.breakthrough.profile

import app.course.player.state.DownloadStatus
import app.di.factory.DownloadsRepository
import app.di.interceptor.ResultEvent
import app.download.DownloadRequest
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ClearDownloadProgressTest {

    @Test
    fun clearingACourseRemovesItsFilesAndRowsAndDropsItFromTheList() {
        val email = "clear${System.nanoTime()}@example.com"
        val activity = AppHost.startOwning(email, "course-calm", "course-sleep")
        val component = (activity.application as BaseApplication).component
        val queue = component.getDownloadQueue() as DownloadsRepository
        // The queue's first run finds nothing to do and stops the downloads service; it is over
        // before the system's part starts, so it cannot stop the service the tracks below need.
        var firstRunOver = false
        // Any DownloadUpdate on the bus marks the first run as over; the flag only ever goes from
        // false to true.
        queue.eventBus.observeResults().subscribe { firstRunOver = firstRunOver || it is ResultEvent.DownloadUpdate }
        AppHost.waitUntil { firstRunOver }
        AppHost.downloads(activity.application)
        val url = AppHost.server.baseUrl() + "media/tone.mp3"
        // Both requests use the same URL, so they resolve to one local file.
        queue.enqueue(listOf(DownloadRequest("course-calm-s1-t1", url, "course-calm", "Calm 1"),
            DownloadRequest("course-sleep-s1-t1", url, "course-sleep", "Sleep 1")))
        val rows = { component.getTrackDao().getAllTracks().subscribeOn(Schedulers.io()).blockingGet() }
        // Both rows must reach COMPLETE before the list is opened.
        AppHost.waitUntil { rows().count { it.downloadInfo.status == DownloadStatus.COMPLETE } == 2 }
        val file = File(queue.fileHelper.resolveLocalPath(url))
        assertTrue(file.exists())

        AppInfoTest.preferences(activity)
        AppHost.tap(activity, "Clear downloaded tracks")
        // The list offers exactly the courses that have downloaded tracks.
        AppHost.waitUntil { AppHost.texts(activity).containsAll(listOf("Calm Mind", "Deep Sleep")) }
        AppHost.tap(activity, "Calm Mind")
        AppHost.waitUntil { AppHost.dialogTexts().contains("Clear tracks") }
        AppHost.clickInDialog("Clear tracks")
        // The removal filter drops the cleared course (by id) and keeps the other.
        AppHost.waitUntil { AppHost.texts(activity).contains("The downloaded tracks were removed.") }
        val texts = AppHost.texts(activity)
        assertTrue(texts.toString(), texts.contains("Deep Sleep") && !texts.contains("Calm Mind"))
        // Only the other course's row remains.
        assertEquals(listOf("course-sleep-s1-t1"), rows().map { it.trackId })
        // The shared file is gone even though the remaining row used the same URL.
        assertFalse(file.exists())
    }
}
