/*
 * Dialog callback whose single effect is dismissing the dialog captured at construction; its
 * argument is ignored.
 */
package app.courses

import com.afollestad.materialdialogs.MaterialDialog

class DismissDialogHandler : (MaterialDialog) -> Unit{
    private val dialog: MaterialDialog
    constructor(dialog: MaterialDialog) {
        this.dialog = dialog
    }
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
    }
}
