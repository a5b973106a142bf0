/*
 * Gson response of track progresses and last-played entries; either list is null if absent.
 */
package app.progress.sync

import app.progress.lastplayed.LastPlayed
import com.google.gson.annotations.SerializedName

data class TrackProgressResponse(
    @SerializedName("trackProgress")
    val trackProgresses: List<TrackProgress>?,

    @SerializedName("lastPlayed")
    val lastPlayed: List<LastPlayed>?
)
