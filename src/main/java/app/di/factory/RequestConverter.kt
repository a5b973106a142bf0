package app.di.factory

import app.courses.model.DownloadInfo
import app.courses.model.FileInfo
import app.course.player.state.DownloadStatus
import app.download.DownloadRequest
import l.a.a0.f

/**
 * Stores each incoming download request as a file row in the downloads repository.
 */
class RequestConverter<T>(private val store: DownloadsRepository) : f<Any> {
    override fun a(entries: Any) {
        // Anything that is not a List throws ClassCastException here.
        val requests = entries as List<DownloadRequest>
        // New requests are stored as queued files with no progress and an unknown size
        store.filesDao.insertTracks(requests.map {
            FileInfo(it.requestId, it.name, it.groupId, it.url, DownloadInfo(0, -1L, DownloadStatus.QUEUED))
        })
    }
}
