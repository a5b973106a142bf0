/*
 * Models screen events as a sealed hierarchy, so a when over Event can be exhaustive without an
 * else branch. Objects are signal-only events, while data classes carry payloads and compare by
 * value.
 */
package app.course.player.state

sealed class Event {

    object BonusContentClicked : Event()

    data class InitCurrentCourse(val currentCourseId: String?) : Event()

    object IntroVideoClosed : Event()

    object IntroVideoClicked : Event()

    data class ItemClicked(val position: Int?, val courseId: String, val courseName: String) :
        Event()

    data class MiniPlayerVisibility(val visibility: Boolean) : Event()

    object ProfileClicked : Event()

    /**
     * All three values default to zero, so ProgressChanged() with no arguments equals another
     * empty one.
     */
    data class ProgressChanged(
        val progress: Int = 0, val bufferProgress: Int = 0, val duration: Int = 0
    ) : Event()

    data class RefreshData(val showMessage: Boolean = false) : Event()

    data class SaveState(val trackId: String) : Event()

    object SignInDialogClosed : Event()

    object SignInClicked : Event()
}
