/*
 * Immutable track record combining media details, sample and purchase flags, playback state, and
 * links to its course and session by id.
 */
package app.courses.model

import com.solvotro.breakthrough.api.entities.MediaType

data class TrackEntity(
    @JvmField val number: Long,
    @JvmField val name: String,
    @JvmField val mediaType: MediaType,
    @JvmField val mediaURL: String?,
    @JvmField val mediaSize: Long,
    @JvmField val isSample: Boolean,
    @JvmField val trackTime: String,
    @JvmField val trackTimeMillis: Int,
    @JvmField val isPlaying: Boolean,
    @JvmField val id: String,
    @JvmField val courseId: String,
    @JvmField val hasPurchased: Boolean,
    @JvmField val sessionId: String
)
