package app.di.factory

import app.courses.model.DownloadInfo
import app.courses.model.FileInfo
import app.course.player.state.DownloadStatus
import app.download.DownloadRequest
import io.reactivex.functions.Consumer

/**
 * Stores each incoming download request as a file row in the downloads repository.
 */
class RequestConverter(private val store: DownloadsRepository) : Consumer<Any> {
    override fun accept(entries: Any) {
        // Anything that is not a List throws ClassCastException here.
        val requests = entries as List<DownloadRequest>
        // New requests are stored as queued files with no progress and an unknown size
        store.filesDao.insertTracks(requests.map {
            FileInfo(it.trackId, it.name, it.courseId, it.source, DownloadInfo(0, -1L, DownloadStatus.QUEUED))
        })
    }
}
