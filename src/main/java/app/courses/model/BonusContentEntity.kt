/*
 * Holds one bonus content item as immutable values exposed as Java fields, where only image may be
 * null.
 */
package app.courses.model

import com.solvotro.breakthrough.core.courses.dtos.NetworkImage

data class BonusContentEntity(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val productId: String,
    @JvmField val image: NetworkImage?,
    @JvmField val color: String
)
