package app.courses.model

import com.solvotro.breakthrough.core.courses.dtos.NetworkImage

/**
 * Only type, mediaType, coverImage and bgImage are nullable; themeColor is an Int, not a String.
 */
data class CourseEntity(
    val name: String,
    val sku: String,
    val shortDescription: String,
    val longDescription: String,
    val type: String?,
    val mediaType: String?,
    val completion: Int,
    val inProgress: Boolean,
    val themeColor: Int,
    val id: String,
    val coverImage: NetworkImage?,
    val bgImage: NetworkImage?,
    val hasPurchased: Boolean,
    val isComingSoon: Boolean
)
