/*
 * Remembers the last clicked position, -1 meaning none, and refreshes every row so the old row
 * loses and the new one gains its activated state; it always returns false.
 */
package listadapter

import android.view.View

class SelectExtension : AdapterExtension {
    var selectedPosition = -1

    override fun onClick(v: View, position: Int, adapter: MultiAdapter, item: ListItem): Boolean {
        selectedPosition = position
        adapter.notifyDataSetChanged()
        return false
    }
}
