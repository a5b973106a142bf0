package app.model

import com.google.gson.annotations.SerializedName
import com.solvotro.breakthrough.api.entities.MediaType

/**
 * Gson model of one track of a session; the same keys as BonusTrack without the descriptions.
 * An unknown "mediaType" stays null.
 */
class Track {

    @SerializedName("number")
    var number: Long = 0

    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("mediaType")
    var mediaType: MediaType? = null

    @SerializedName("mediaUrl")
    var mediaUrl: String? = null

    /**
     * Nullable, so a missing size stays null rather than 0.
     */
    @SerializedName("mediaSize")
    var mediaSize: Long? = null

    @SerializedName("isSample")
    var isSample = false

    @SerializedName("trackTime")
    var trackTime: String? = null
}
