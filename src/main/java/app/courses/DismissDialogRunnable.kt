/*
 * Dialog callback that only dismisses the stored dialog; the dialog it receives is not used.
 */
package app.courses

import com.afollestad.materialdialogs.MaterialDialog

class DismissDialogRunnable : (MaterialDialog) -> Unit{

    private val dialog: MaterialDialog

    constructor(dialog: MaterialDialog) {
        this.dialog = dialog
    }

    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
    }
}
