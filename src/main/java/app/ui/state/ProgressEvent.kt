/*
 * An event to remove progress that carries only the course id, unlike ProgressCommand.
 */
package app.ui.state

sealed class ProgressEvent {
    data class RemoveProgress(val courseId: String) : ProgressEvent()
}
