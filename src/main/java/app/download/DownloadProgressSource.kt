/*
 * Declares publishing of download progress and a stream of progress filtered by download ids.
 */
package app.download

import io.reactivex.Observable

interface DownloadProgressSource {
    fun publishProgress(progress: ProgressUpdate)
    fun progressFor(ids: List<String>?): Observable<ProgressUpdate>
}
