/*
 * Gson model pairing a track id with an integer progress value.
 */
package app.progress.sync

import com.google.gson.annotations.SerializedName

data class TrackProgress(
    @SerializedName("trackId")
    val trackId: String,

    @SerializedName("progress")
    val progress: Int
)
