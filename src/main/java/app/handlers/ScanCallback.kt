/*
 * A single-method callback, plus a dialog button handler that calls it on every press whatever
 * kind or which is passed.
 */
package app.handlers

import android.content.DialogInterface

fun interface ScanCallback {
    fun onSelected()
}

class ScanChoiceClickListener(private val callback: ScanCallback, kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        callback.onSelected()
    }
}
