/*
 * Dialog callback that dismisses the dialog held since construction, leaving its p1 argument
 * unused.
 */
package app.courses

import com.afollestad.materialdialogs.MaterialDialog

class DismissDialogTask : (MaterialDialog) -> Unit{
    private val dialog: MaterialDialog

    constructor(dialog: MaterialDialog) {
        this.dialog = dialog
    }
    override fun invoke(p1: MaterialDialog) {
        dialog.dismiss()
    }
}
