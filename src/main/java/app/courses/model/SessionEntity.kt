/*
 * Immutable session record; @JvmField exposes each property to Java as a plain field, without
 * getters.
 */
package app.courses.model

import com.solvotro.breakthrough.core.courses.dtos.CollectionDto

data class SessionEntity(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val courseId: String,
    @JvmField val collection: CollectionDto?,
    @JvmField val hasPurchased: Boolean
)
