/*
 * Shows a long-duration toast with the given text on the given context.
 */
package common

import android.content.Context
import android.widget.Toast

object MessageUtils {
    fun show(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }
}
