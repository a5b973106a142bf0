/*
 * Used in enqueue on the tracks the DAO returned for the requested ids; its result, in the order
 * the requests were given, feeds RequestConverter.
 */
package app.di.factory

import app.courses.model.FileInfo
import app.download.DownloadRequest
import app.course.player.state.DownloadStatus
import io.reactivex.functions.Function

/* Keeps only the requests whose files are not yet marked complete
and present on disk. */
class PendingFilesMapper(
        val repository: DownloadsRepository,
        val infoById: Map<String, DownloadRequest>,
        val requested: List<DownloadRequest>
) : Function<List<FileInfo>, List<DownloadRequest>> {

    override fun apply(files: List<FileInfo>): List<DownloadRequest> {
        val completed = files.filter {
            // Throws, failing the enqueue chain, if the DAO returns a track whose id was not
            // requested.
            val file = requireNotNull(infoById[it.trackId])
            // The file check uses the request's source URL, not the url stored for the track.
            val url = file.source
            it.downloadInfo.status == DownloadStatus.COMPLETE &&
                    repository.fileHelper.isDownloaded(url)
        }.map { it.trackId }

        // Requests for ids the DAO did not return are kept, e.g. requests A and B with A complete
        // and on disk give [B].
        return requested.filter { it.trackId !in completed }
    }

}
