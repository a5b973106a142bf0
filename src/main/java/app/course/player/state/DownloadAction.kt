package app.course.player.state

/**
 * NONE is an explicit value for no download action.
 */
enum class DownloadAction {DELETE, CANCEL_DOWNLOAD, NONE}
