package app.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model with id and name; both take part in equals and hashCode.
 */
class Collection2 {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Collection2) return false
        if (id != o.id) return false
        return name == o.name
    }

    override fun hashCode(): Int {
        var result = (id?.hashCode() ?: 0)
        // Kotlin's hashCode on a nullable value returns 0 for null, matching the id handling.
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        // Printed under the label Collection.
        return "Collection(id=$id, name=$name)"
    }

}
