/*
 * Holds one course as immutable values exposed as Java fields. type, mediaType, coverImage and
 * bgImage may be null, and the progress, purchase and coming-soon flags are kept as separate
 * Booleans.
 */
package app.courses.model

import com.solvotro.breakthrough.core.courses.dtos.NetworkImage

data class CourseEntity(
    @JvmField val name: String,
    @JvmField val sku: String,
    @JvmField val shortDescription: String,
    @JvmField val longDescription: String,
    @JvmField val type: String?,
    @JvmField val mediaType: String?,
    @JvmField val completion: Int,
    @JvmField val inProgress: Boolean,
    @JvmField val themeColor: Int,
    @JvmField val id: String,
    @JvmField val coverImage: NetworkImage?,
    @JvmField val bgImage: NetworkImage?,
    @JvmField val hasPurchased: Boolean,
    @JvmField val isComingSoon: Boolean
)
