/*
 * A Gson-mapped single bonus track with its position number, id, sample flag, media type, URL,
 * size, name, duration text and two descriptions. All ten fields take part in equals, hashCode and
 * toString.
 */
package app.model

import com.google.gson.annotations.SerializedName
import com.solvotro.breakthrough.api.entities.MediaType

class BonusTrack {
    /**
     * number is a primitive Long that defaults to 0, so a track whose JSON lacks it cannot be told
     * from track number 0.
     */
    @SerializedName("number")

    var number: Long = 0

    @SerializedName("id")

    var id: String? = null

    /**
     * isSample defaults to false when the key is absent from the JSON.
     */
    @SerializedName("isSample")

    var isSample = false

    @SerializedName("mediaType")

    var mediaType: MediaType? = null

    @SerializedName("mediaUrl")

    var mediaUrl: String? = null

    /**
     * mediaSize is nullable, so an absent size stays null rather than 0, unlike number.
     */
    @SerializedName("mediaSize")

    var mediaSize: Long? = null

    @SerializedName("name")

    var name: String? = null

    /**
     * trackTime is kept as the raw JSON string; nothing here parses it into a duration.
     */
    @SerializedName("trackTime")

    var trackTime: String? = null

    @SerializedName("shortDescription")

    var shortDescription: String? = null

    @SerializedName("longDescription")

    var longDescription: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BonusTrack) return false
        if (number != other.number) return false
         if (id != other.id) return false
         if (isSample != other.isSample) return false
         if (mediaType != other.mediaType) return false
         if (mediaUrl != other.mediaUrl) return false
         if (mediaSize != other.mediaSize) return false
         if (name != other.name) return false
         if (trackTime != other.trackTime) return false
         if (shortDescription != other.shortDescription) return false
        if (longDescription != other.longDescription) return false
        return true
    }

    override fun hashCode(): Int {
        // A Long hashCode folds its high and low 32 bits together, so number 3 hashes to 3; the
        // boolean adds 1 or 0.
        var result = number.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (if (isSample) 1 else 0)
        result = 31 * result + (mediaType?.hashCode() ?: 0)
        result = 31 * result + (mediaUrl?.hashCode() ?: 0)
        result = 31 * result + (mediaSize?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (trackTime?.hashCode() ?: 0)
        result = 31 * result + (shortDescription?.hashCode() ?: 0)
        result = 31 * result + (longDescription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BonusTrack(number=$number, id=$id, isSample=$isSample, mediaType=$mediaType, mediaURL=$mediaUrl, mediaSize=$mediaSize, name=$name, trackTime=$trackTime, shortDescription=$shortDescription, longDescription=$longDescription)"
    }


}
