/*
 * A command to remove progress that carries both the course id and the name.
 */
package app.ui.state

sealed class ProgressCommand {
    data class RemoveProgress(val courseId: String, val courseName: String) : ProgressCommand()
}
