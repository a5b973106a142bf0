/*
 * Dialog callback that posts a cancel-download confirmation for one session to the fragment and
 * then dismisses the dialog held since construction.
 */
package app.courses

import app.course.player.state.DownloadAction
import app.course.player.state.PlayerEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.solvotro.breakthrough.core.courses.dtos.SessionDto
import com.solvotro.breakthrough.courses.CourseInfoFragment

class CancelDownloadSessionHandler : (MaterialDialog) -> Unit {
    private val dialog: MaterialDialog
    private val session: SessionDto
    private val fragment: CourseInfoFragment
    constructor(dialog: MaterialDialog, fragment: CourseInfoFragment, session: SessionDto) {
        this.dialog = dialog
        this.fragment = fragment
        this.session = session
    }
    /**
     * The session captured at construction travels inside the event, and the dialog passed in goes
     * unused.
     */
    override fun invoke(it: MaterialDialog) {
        fragment.postEvent(PlayerEvent.SessionActionConfirmation(session, DownloadAction.CANCEL_DOWNLOAD))
        dialog.dismiss()
    }
}
