/*
 * Dialog callback that only dismisses the dialog captured at construction, ignoring the dialog it
 * is passed.
 */
package app.courses

import com.afollestad.materialdialogs.MaterialDialog

class DismissDialogAction : (MaterialDialog) -> Unit{
    private val dialog: MaterialDialog
    constructor(dialog: MaterialDialog) {
        this.dialog = dialog
    }
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
    }
}
