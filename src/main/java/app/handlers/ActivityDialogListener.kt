/*
 * Dialog button handler that, only when built with kind 3, restarts loader 0 so the activity
 * reruns its filtering; other kinds ignore the click.
 */
package app.handlers

import android.content.DialogInterface

class ActivityDialogListener(private val activity: BaseItemsListActivity, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 3) {
            activity.supportLoaderManager.restartLoader(0, null, activity)
        }
    }
}
