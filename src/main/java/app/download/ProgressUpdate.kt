/*
 * Carries one download's id, progress value and status, plus a name and an error that default to
 * empty strings.
 */
package app.download

import app.course.player.state.DownloadStatus

data class ProgressUpdate(val downloadId:String,
                    val progress:Int,
                    val state: DownloadStatus,
                     val name:String="",
                     val error:String="")
