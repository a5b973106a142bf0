/*
 * Gson fills url from the JSON key fullUrl; an absent key leaves null.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model of an image: its absolute address under the JSON key "fullUrl".
 */
class Image {

    @SerializedName("fullUrl")
    var url: String? = null
}
