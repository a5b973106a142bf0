/*
 * Dialog callback that dismisses the dialog it was constructed with and ignores the dialog passed
 * in.
 */
package app.courses

import com.afollestad.materialdialogs.MaterialDialog

class DismissDialogListener : (MaterialDialog) -> Unit{
    private val dialog: MaterialDialog

    constructor(dialog: MaterialDialog) {
        this.dialog = dialog
    }

    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
    }
}
