/*
 * Opens a chooser for a mailto intent to the given address with the subject "appName (source)";
 * text is used as the chooser's title, not as the mail body.
 */
package email

import android.app.Activity
import android.content.Intent
import android.net.Uri

object EmailUtils {
    fun sendSupportEmail(activity: Activity, to: String, appName: String, source: String, text: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to"))
            .putExtra(Intent.EXTRA_SUBJECT, "$appName ($source)")
        activity.startActivity(Intent.createChooser(intent, text))
    }
}
