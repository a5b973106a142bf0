/*
 * Maps a FileInfo list to ProgressUpdate objects keyed by downloadId; when two files give the same
 * key, the later one wins.
 */
package app.course.playback

import app.download.ProgressUpdate
import app.courses.model.FileInfo
import io.reactivex.functions.Function

internal object FilesToMapFunction : Function<Any, Any> {
  override fun apply(t: Any): Any {
    return (t as List<FileInfo>).map {
      ProgressUpdate(it.trackId, it.downloadInfo.progress, it.downloadInfo.status, it.name)
    }.associateBy { it.downloadId }
  }
}
