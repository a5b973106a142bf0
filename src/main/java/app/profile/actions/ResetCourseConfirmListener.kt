/*
 * On the positive button, sends a RemoveProgress command carrying both elements of the chosen pair
 * to the fragment, then dismisses the dialog it was built with.
 */
package app.profile.actions

import app.ui.state.ProgressCommand
import com.afollestad.materialdialogs.MaterialDialog
import com.solvotro.breakthrough.profile.ResetCourseInfoFragment

class ResetCourseConfirmListener(
    private val dialog: MaterialDialog,
    private val fragment: ResetCourseInfoFragment,
    private val pair : Pair<String, String>
) : (MaterialDialog) -> Unit {
    override fun invoke(clickedDialog: MaterialDialog) {
        // send
        fragment.sendEvent(ProgressCommand.RemoveProgress(pair.first, pair.second))
        dialog.dismiss()
    }
}
