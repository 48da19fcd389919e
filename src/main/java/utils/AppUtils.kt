/*
 * Builds the store link from the package name, and turns an exception into its message, or into
 * its toString when the message is null.
 */
package utils

import android.content.Context

object AppUtils {
    fun getStoreUrl(context: Context) = "market://details?id=" + context.packageName

    fun messageOf(ex: Exception) = ex.message ?: ex.toString()
}
