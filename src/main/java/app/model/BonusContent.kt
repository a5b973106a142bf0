/*
 * A Gson-mapped bonus content entry with a name, a short description, a product id, a colour, a
 * cover image and a list of tracks. In the JSON the tracks arrive under "items". equals and
 * hashCode compare all six fields by value, so the comparison reaches into Image and into each
 * BonusTrack.
 */
package app.model

import com.google.gson.annotations.SerializedName

class BonusContent {
    @SerializedName("name")

    var name: String? = null

    @SerializedName("shortDescription")

    var shortDescription: String? = null

    @SerializedName("productId")

    var productId: String? = null

    @SerializedName("color")

    var color: String? = null


    @SerializedName("coverImage")

    var coverImage: Image? = null

    /**
     * The JSON key "items" differs from the property name, so this annotation alone carries the
     * mapping.
     */
    @SerializedName("items")

    var tracks: List<BonusTrack> = emptyList()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BonusContent) return false
        if (name != other.name) return false
         if (shortDescription != other.shortDescription) return false
         if (productId != other.productId) return false
         if (color != other.color) return false
         if (coverImage != other.coverImage) return false
         if (tracks != other.tracks) return false
        return true
    }

    /**
     * Combines the fields with the 31 multiplier and treats null as 0, so objects that are equal
     * under equals hash the same.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (shortDescription?.hashCode() ?: 0)
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (coverImage?.hashCode() ?: 0)
        result = 31 * result + (tracks?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BonusContent(name=$name, shortDescription=$shortDescription, productId=$productId, color=$color, image=$coverImage, tracks=$tracks)"
    }


}
