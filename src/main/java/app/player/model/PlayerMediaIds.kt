package app.player.model

/**
 * Mutable holder of media identifiers; every field stays null until assigned.
 */
class PlayerMediaIds : androidx.databinding.BaseObservable() {
    @JvmField
    var courseId: String? = null

    @JvmField
    var lessonId: String? = null

    @JvmField
    var videoId: String? = null

    @JvmField
    var playlistId: String? = null

    @JvmField
    var thumbnailId: String? = null
}
