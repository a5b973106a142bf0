package app.courses.model

/**
 * Both fields lack defaults, so every TrackMeta needs an id and progress.
 */
data class TrackMeta(
    val id: String,
    val trackProgress: Int,
)
