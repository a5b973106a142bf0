package app.ui.insets

import android.app.AlertDialog
import android.content.DialogInterface
import o.m.c.m_2

class DismissDialogListener(private val dialogHolder: m_2) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // When this value is null, the click has no effect.
        val alertDialog = dialogHolder.b as AlertDialog?
        alertDialog?.dismiss()
    }

}
