/*
 * Holds the parsed course list and optional bonus; an absent courses key leaves the empty-list
 * default in place.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the GET programs response: the course list and the optional bonus content.
 */
class Courses {

    @SerializedName("courses")
    var courses: List<Course> = emptyList()

    @SerializedName("bonus")
    var bonus: BonusContent? = null
}
