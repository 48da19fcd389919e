/*
 * Button handlers for the privacy prompt: accepting stores the flag in StaticData and then runs
 * the callback, while declining finishes the activity.
 */
package app.handlers

import android.content.DialogInterface

import com.sylerel.medical.app.data.models.StaticData

class PrivacyAcceptListener(activity: BaseItemsListActivity, private val onAccepted: () -> Unit) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The flag is written before onAccepted runs, so the callback already sees the policy as
        // accepted.
        StaticData.setPrivacyPolicyAccepted(true)
        onAccepted()
    }
}

class PrivacyDeclineListener(private val activity: BaseItemsListActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.finish()
    }
}
