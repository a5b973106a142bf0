/*
 * Gives collections read by Gson value equality: equals, hashCode and toString use only id and
 * name. Both are var, so changing either after the object is used as a map key or set member
 * breaks lookups.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model with id and name; both take part in equals and hashCode.
 */
class Collection {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Collection) return false
        // Kotlin != compares with equals and counts two null ids as equal.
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
        return "Collection(id=$id, name=$name)"
    }

}
