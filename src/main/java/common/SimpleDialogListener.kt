/*
 * Dialog button handler that dismisses the dialog only when built with kind 5; for any other kind
 * a click does nothing here.
 */
package common

import android.content.DialogInterface

class SimpleDialogListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 5) {
            dialog.dismiss()
        }
    }
}
