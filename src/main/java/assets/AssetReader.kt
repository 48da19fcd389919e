/*
 * Reads a whole asset file into one string and closes the reader when done.
 */
package assets

import android.content.Context

object AssetReader {
    fun readAsset(context: Context, name: String) = context.assets.open(name).bufferedReader().use { it.readText() }
}
