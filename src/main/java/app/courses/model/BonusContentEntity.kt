package app.courses.model

import com.solvotro.breakthrough.core.courses.dtos.NetworkImage

/**
 * image may be null; color is a String, unlike CourseEntity's Int themeColor.
 */
data class BonusContentEntity(
    val id: Long,
    val title: String,
    val subtitle: String,
    val productId: String,
    val image: NetworkImage?,
    val color: String
)
