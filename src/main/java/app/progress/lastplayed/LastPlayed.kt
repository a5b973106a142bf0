/*
 * Gson model of a last-played track; courseId maps to JSON "programUUID".
 */
package app.progress.lastplayed

import com.google.gson.annotations.SerializedName

data class LastPlayed(
    @SerializedName("trackId")
    val trackId: String,

    @SerializedName("programUUID")
    val courseId: String
)
