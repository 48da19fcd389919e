/*
 * Gates onAccepted behind the privacy policy: if the policy is already accepted, onAccepted runs
 * at once; otherwise a non-cancelable dialog hands it to the accept listener. The asset is read
 * and parsed on the caller's dispatcher, and only the show call moves to the main thread.
 */
package app.handlers

import android.text.Html

import androidx.appcompat.app.AlertDialog

import assets.AssetReader
import com.sylerel.medical.app.data.models.StaticData
import com.soft24hours.dictionaries.dictionary28.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrivacyPolicyCoroutine(
    private val activity: BaseItemsListActivity,
    private val onAccepted: () -> Unit
) {
    suspend fun show() {
        // A finishing activity gets no dialog, and onAccepted is not called.
        if (activity.isFinishing) return
        if (StaticData.isPrivacyPolicyAccepted()) {
            onAccepted()
            return
        }
        val builder = AlertDialog.Builder(activity).apply {
            setMessage(Html.fromHtml(AssetReader.readAsset(activity, "privacy.html")))
                .setTitle(R.string.privacy_policy_dialog_title)
            setPositiveButton(R.string.privacy_policy_dialog_ok, PrivacyAcceptListener(activity, onAccepted))
            setNegativeButton(R.string.privacy_policy_dialog_cancel, PrivacyDeclineListener(activity))
            setCancelable(false)
        }
        withContext(Dispatchers.Main.immediate) {
            builder.show()
        }
    }
}
