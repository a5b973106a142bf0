/*
 * Click listener that dismisses whatever AlertDialog the Ref holds at click time, so the dialog
 * can be stored after construction.
 */
package app.ui.insets

import android.app.AlertDialog
import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class DismissDialogListener(private val dialogHolder: Ref.ObjectRef<*>) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // When the element is null, nothing is dismissed.
        val alertDialog = dialogHolder.element as AlertDialog?
        alertDialog?.dismiss()
    }

}
