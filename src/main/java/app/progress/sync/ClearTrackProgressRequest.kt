/*
 * Gson body whose nullable id serializes under the "programUUID" key.
 */
package app.progress.sync

import com.google.gson.annotations.SerializedName

data class ClearTrackProgressRequest(
    @SerializedName("programUUID")
    val id: String?
)
