/*
 * On the positive button, sends a RemoveProgress event keyed by the first element of the chosen
 * pair to the fragment, then dismisses the dialog it was built with.
 */
package app.profile.actions

import app.ui.state.ProgressEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.solvotro.breakthrough.profile.ClearDownloadProgressFragment

class ClearDownloadConfirmListener(
    private val dialog: MaterialDialog,
    private val fragment: ClearDownloadProgressFragment,
    private val pair : Pair<String, String>
) : (MaterialDialog) -> Unit {
    override fun invoke(clickedDialog: MaterialDialog) {
        // send
        fragment.sendEvent(ProgressEvent.RemoveProgress(pair.first))
        dialog.dismiss()
    }
}
