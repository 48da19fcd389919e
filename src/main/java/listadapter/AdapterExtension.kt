/*
 * Plug-in point for MultiAdapter item clicks; it receives the view, the position, the adapter and
 * the item, and returns a Boolean flag.
 */
package listadapter

import android.view.View

interface AdapterExtension {
    fun onClick(v: View, position: Int, adapter: MultiAdapter, item: ListItem): Boolean
}
