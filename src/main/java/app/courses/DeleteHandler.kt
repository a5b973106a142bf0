/*
 * Dialog callback that posts a course-wide delete confirmation to the fragment and then dismisses
 * the dialog supplied at construction, not the one it is invoked with.
 */
package app.courses

import app.course.player.state.DownloadAction
import app.course.player.state.PlayerEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.solvotro.breakthrough.courses.CourseInfoFragment

class DeleteHandler : (MaterialDialog) -> Unit{
    private val dialog: MaterialDialog
    private val fragment: CourseInfoFragment

    constructor(dialog: MaterialDialog, fragment: CourseInfoFragment) {
        this.dialog = dialog
        this.fragment = fragment
    }
    /**
     * The event is posted before the dialog is dismissed.
     */
    override fun invoke(it: MaterialDialog) {
        fragment.postEvent(PlayerEvent.CourseActionConfirmation(DownloadAction.DELETE))
        dialog.dismiss()
    }
}
