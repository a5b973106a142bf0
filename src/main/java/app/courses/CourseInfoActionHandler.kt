/*
 * Dialog callback that asks the fragment to refresh by posting PlayerEvent.Refresh, then dismisses
 * the stored dialog rather than the one it is passed.
 */
package app.courses

import app.course.player.state.PlayerEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.solvotro.breakthrough.courses.CourseInfoFragment

class CourseInfoActionHandler : (MaterialDialog) -> Unit{

    private val dialog: MaterialDialog
    private val fragment: CourseInfoFragment

    constructor(dialog: MaterialDialog, fragment: CourseInfoFragment) {
        this.dialog = dialog
        this.fragment = fragment
    }

    override fun invoke(it: MaterialDialog) {
        fragment.postEvent(PlayerEvent.Refresh)
        dialog.dismiss()
    }
}
