package app.profile.actions

import app.ui.state.ViewAction
import com.afollestad.materialdialogs.MaterialDialog
import com.solvotro.breakthrough.profile.AppInfoFragment

class AppInfoConfirmListener(
    private val dialog: MaterialDialog,
    private val fragment: AppInfoFragment,    
    titleRes: Int,
    messageRes: Int,
    private val itemId : Int
) : (MaterialDialog) -> Unit {
    /**
     * Runs when the positive button is tapped. It sends the stored item id as the action, then
     * closes the dialog it was built with; the passed-in dialog is ignored.
     */
    override fun invoke(clickedDialog: MaterialDialog) {
        fragment.sendEvent(ViewAction.OnAction(itemId))
        dialog.dismiss()
    }
}
