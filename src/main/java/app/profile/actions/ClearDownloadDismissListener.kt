/*
 * Closes the dialog it was created for when the negative button is tapped.
 */
package app.profile.actions

import com.afollestad.materialdialogs.MaterialDialog

class ClearDownloadDismissListener(
    private val dialog: MaterialDialog
) : (MaterialDialog) -> Unit {
    override fun invoke(clickedDialog: MaterialDialog) {
        // dismiss
        dialog.dismiss()
    }
}
