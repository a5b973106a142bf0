/*
 * Immutable pairing of a track id with an integer progress value.
 */
package app.courses.model

data class TrackMeta(
    @JvmField val id: String,
    @JvmField val trackProgress: Int,
)
