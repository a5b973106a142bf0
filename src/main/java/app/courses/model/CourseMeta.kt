/*
 * Pairs a course id with a lastTrackId, both non-null strings.
 */
package app.courses.model

data class CourseMeta(
    @JvmField val id: String,
    @JvmField val lastTrackId: String
)
