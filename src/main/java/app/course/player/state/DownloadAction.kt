package app.course.player.state

/**
 * NONE is an explicit value, yet events also accept a null action.
 */
enum class DownloadAction {DELETE, CANCEL_DOWNLOAD, NONE}
