/*
 * Gson target for one session: id, title and collectionId stay null when absent from the JSON,
 * while tracks defaults to an empty list.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model of one session of a course; collectionId names one of the course's collections. Its
 * tracks have the keys of a bonus track, without the descriptions.
 */
class Session {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("collectionId")
    var collectionId: String? = null

    @SerializedName("tracks")
    var tracks: List<BonusTrack> = emptyList()
}
