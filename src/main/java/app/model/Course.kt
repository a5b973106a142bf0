/*
 * A Gson-mapped course with ids, draft, purchase and coming-soon flags, a sort order, texts,
 * images, sessions and collections. equals and hashCode cover all sixteen fields, and toString
 * labels uuid as id.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is mutable and has a default, which gives the class a no-argument constructor
 * that Gson can use.
 */
class Course {
    @SerializedName("uuid")
    var uuid: String? = null

    @SerializedName("sku")
    var sku: String? = null

    @SerializedName("isDraft")
    var isDraft = false

    @SerializedName("category")
    var category: String? = null

    @SerializedName("color")
    var color: String? = null

    @SerializedName("contentType")
    var contentType: String? = null

    @SerializedName("shortDescription")
    var shortDescription: String? = null

    /**
     * sortOrder defaults to 0 when the key is absent, so a missing value cannot be told from an
     * explicit 0.
     */
    @SerializedName("sortOrder")
    var sortOrder: Long = 0

    @SerializedName("longDescription")
    var longDescription: String? = null

    @SerializedName("name")
    var name: String? = null

    /**
     * sessions is nullable with no default list, so an absent key leaves null, while collections
     * falls back to an empty list.
     */
    @SerializedName("sessions")
    var sessions: List<Session>? = null

    @SerializedName("coverImage")
    var coverImage: Image? = null

    @SerializedName("bgImage")
    var bgImage: Image? = null

    @SerializedName("hasPurchased")
    var hasPurchased = false

    @SerializedName("collections")
    var collections: List<Collection> = emptyList()

    /**
     * The JSON key comingSoon differs from the property name isComingSoon; the annotation carries
     * the mapping.
     */
    @SerializedName("comingSoon")
    var isComingSoon = false

    /**
     * The flags and sortOrder are compared before the reference fields; the order only decides
     * which mismatch ends the check, not the result.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Course) return false
        if (isDraft != o.isDraft) return false
        if (sortOrder != o.sortOrder) return false
        if (isComingSoon != o.isComingSoon) return false
        if (uuid != o.uuid) return false
        if (sku!=o.sku) return false
        if (category != o.category) return false
        if (color!= o.color) return false
        if (contentType != o.contentType) return false
        if (shortDescription != o.shortDescription) return false
        if (longDescription != o.longDescription) return false
        if (name != o.name) return false
        if (sessions != o.sessions) return false
        if (coverImage != o.coverImage) return false
        if (bgImage != o.bgImage) return false
        if (hasPurchased != o.hasPurchased) return false
        // Lists compare element by element with equals, so sessions and collections must match in
        // order as well as in content.
        return if (collections != o.collections) false else true
    }

    override fun hashCode(): Int {
        var result = uuid?.hashCode() ?: 0
        result = 31 * result + (sku?.hashCode() ?: 0)
        result = 31 * result + (if (isDraft) 1 else 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (contentType?.hashCode() ?: 0)
        result = 31 * result + (shortDescription?.hashCode() ?: 0)
        // sortOrder hashes by folding its upper and lower 32 bits, so for example 7 hashes to 7;
        // each flag adds 1 or 0.
        result = 31 * result + sortOrder.hashCode()
        result = 31 * result + (longDescription?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (sessions?.hashCode() ?: 0)
        result = 31 * result + (coverImage?.hashCode() ?: 0)
        result = 31 * result + (bgImage?.hashCode() ?: 0)
        result = 31 * result + (if (hasPurchased) 1 else 0)
        result = 31 * result + (collections?.hashCode() ?: 0)
        result = 31 * result + (if (isComingSoon) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Course(id=$uuid, sku=$sku, isDraft=$isDraft, category=$category, color=$color, contentType=$contentType, shortDescription=$shortDescription, sortOrder=$sortOrder, longDescription=$longDescription, name=$name, sessions=$sessions, coverImage=$coverImage, bgImage=$bgImage, hasPurchased=$hasPurchased, collections=$collections, isComingSoon=$isComingSoon)"
    }


}
