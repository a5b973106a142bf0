package app.courses.model

import com.solvotro.breakthrough.api.entities.MediaType

/**
 * mediaURL may be null; time is held both as text and as Int milliseconds.
 */
data class TrackEntity(
    val number: Long,
    val name: String,
    val mediaType: MediaType,
    val mediaURL: String?,
    val mediaSize: Long,
    val isSample: Boolean,
    val trackTime: String,
    val trackTimeMillis: Int,
    val isPlaying: Boolean,
    val id: String,
    val courseId: String,
    val hasPurchased: Boolean,
    val sessionId: String
)
