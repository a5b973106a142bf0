/*
 * Dialog callback that, when invoked, posts a course-wide cancel-download confirmation to the
 * fragment and then dismisses the dialog it was built with.
 */
package app.courses

import app.course.player.state.DownloadAction
import app.course.player.state.PlayerEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.solvotro.breakthrough.courses.CourseInfoFragment

class CancelDownloadHandler : (MaterialDialog) -> Unit{
    private val dialog: MaterialDialog
    private val fragment: CourseInfoFragment
    constructor(dialog: MaterialDialog, fragment: CourseInfoFragment) {
        this.dialog = dialog
        this.fragment = fragment
    }
    /**
     * The argument is ignored, and the dialog given at construction is the one dismissed, after
     * the event has been posted.
     */
    override fun invoke(it: MaterialDialog) {
        fragment.postEvent(
            PlayerEvent.CourseActionConfirmation(DownloadAction.CANCEL_DOWNLOAD)
        )
        dialog.dismiss()
    }
}
