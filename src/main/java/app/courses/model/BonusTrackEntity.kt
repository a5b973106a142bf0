/*
 * Holds one bonus track as immutable values exposed as Java fields. Only mediaURL may be null, and
 * bonusContentId has the same Long type as BonusContentEntity.id.
 */
package app.courses.model

import com.solvotro.breakthrough.api.entities.MediaType

data class BonusTrackEntity(
    @JvmField val number: Long,
    @JvmField val name: String,
    @JvmField val mediaType: MediaType,
    @JvmField val mediaURL: String?,
    @JvmField val mediaSize: Long,
    @JvmField val isSample: Boolean,
    @JvmField val trackTime: String,
    @JvmField val isPlaying: Boolean,
    @JvmField val id: String,
    @JvmField val shortDescription: String,
    @JvmField val longDescription: String,
    @JvmField val bonusContentId: Long
)
