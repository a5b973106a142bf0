/*
 * A Callable, so the caller chooses the thread. call() uses the repository's context, path
 * resolver, DAO and progress source. The steps must stay in this order because the DAO write needs
 * the system id that enqueue returns.
 */
package app.di.factory

import android.app.DownloadManager
import android.net.Uri
import app.course.player.state.DownloadStatus
import app.download.DownloadRequest
import app.download.ProgressUpdate
import app.util.downloadManager
import java.util.concurrent.Callable

/**
 * Hands one request to the system DownloadManager, saving the file where the path resolver
 * expects it, stores the system download id on the track's row as DOWNLOADING, and announces it.
 * Returns the system download id.
 */
class DownloadRequestTask(
        val repository: DownloadsRepository,
        val request: DownloadRequest
) : Callable<Long> {

    override fun call(): Long {
        val systemRequest = DownloadManager.Request(Uri.parse(request.source))
                .setTitle(request.name)
                .setDestinationUri(Uri.parse(repository.fileHelper.resolveRemotePath(request.source, true)))
        // The system download is queued here; if a later step throws, the download stays queued
        // and its id is not returned.
        val requestId = repository.context.downloadManager.enqueue(systemRequest)

        repository.filesDao.updateTrackSession(request.trackId, requestId, DownloadStatus.DOWNLOADING)
        repository.progressSource.publishProgress(
                ProgressUpdate(request.trackId, 0, DownloadStatus.DOWNLOADING, request.name)
        )
        return requestId
    }

}
