/*
 * Dialog callback that only dismisses its stored dialog, whatever dialog it is invoked with.
 */
package app.courses

import com.afollestad.materialdialogs.MaterialDialog

class DismissDialogCallback : (MaterialDialog) -> Unit{

    private val dialog: MaterialDialog

    constructor(dialog: MaterialDialog) {
        this.dialog = dialog
    }

    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
    }
}
