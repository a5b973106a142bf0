package app.courses.model

import com.solvotro.breakthrough.core.courses.dtos.CollectionDto

/**
 * collection is nullable, so a session can exist without any CollectionDto.
 */
data class SessionEntity(
    val id: String,
    val title: String,
    val courseId: String,
    val collection: CollectionDto?,
    val hasPurchased: Boolean
)
