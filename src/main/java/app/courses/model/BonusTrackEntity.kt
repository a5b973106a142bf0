package app.courses.model

import com.solvotro.breakthrough.api.entities.MediaType

/**
 * mediaURL is nullable while mediaSize is not; trackTime is kept as a String.
 */
data class BonusTrackEntity(
    val number: Long,
    val name: String,
    val mediaType: MediaType,
    val mediaURL: String?,
    val mediaSize: Long,
    val isSample: Boolean,
    val trackTime: String,
    val isPlaying: Boolean,
    val id: String,
    val shortDescription: String,
    val longDescription: String,
    val bonusContentId: Long
)
