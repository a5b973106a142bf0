package app.courses.model

/**
 * Both fields are required strings; lastTrackId can never be null.
 */
data class CourseMeta(
    val id: String,
    val lastTrackId: String
)
