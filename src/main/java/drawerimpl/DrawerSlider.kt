/*
 * A vertical drawer of text rows, one per entry, each tagged with that entry. Tapping a row calls
 * the click listener with the view, the entry and the row index; unless the listener returns true,
 * the drawer closes. setSelection activates the rows whose identifier matches and can replay the
 * listener for them.
 */
package drawerimpl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout

import drawerapi.DrawerEntry

class DrawerSlider(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var onDrawerItemClickListener: ((View?, DrawerEntry, Int) -> Boolean)? = null

    fun addItems(vararg entries: BaseDrawerEntry) {
        for (entry in entries) {
            // attachToRoot is false; addView below appends the row, so rows keep the order of the
            // arguments.
            val row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_activated_1, this, false) as TextView
            row.setText(entry.name)
            // setSelection reads this tag back, so every child must be a row added here.
            row.tag = entry
            row.setOnClickListener {
                // A missing listener and a false result both close the drawer; this cast requires
                // the slider's parent to be a DrawerLayout, otherwise it throws on tap.
                if (onDrawerItemClickListener?.invoke(it, entry, indexOfChild(it)) != true) {
                    (parent as DrawerLayout).closeDrawer(this)
                }
            }
            addView(row)
        }
    }

    /**
     * Activates matching rows and clears all others; with fireOnClick the listener runs once per
     * match and the drawer is not closed. Duplicate identifiers would activate and fire every
     * matching row.
     */
    fun setSelection(identifier: Long, fireOnClick: Boolean) {
        for (i in 0 until childCount) {
            val row = getChildAt(i)
            val entry = row.tag as BaseDrawerEntry
            row.isActivated = entry.identifier == identifier
            if (row.isActivated && fireOnClick) {
                onDrawerItemClickListener?.invoke(row, entry, i)
            }
        }
    }
}
