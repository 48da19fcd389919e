/*
 * Acts on a click in one of two ways chosen by kind: 0 shows an error dialog for a failed fulltext
 * filter, and any other value forwards a list-row click. For rows it reads the adapter and item
 * back from tags on the holder's view, then calls every adapter extension's onClick, followed by
 * the adapter's own onClickListener. Payload and extra are cast with as, so a mismatch with kind
 * throws.
 */
package app.handlers

import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.mikepenz.fastadapter.R as FastAdapterR
import com.soft24hours.dictionaries.dictionary28.R

import common.SimpleDialogListener
import hooks.ViewEventHook
import listadapter.ItemClickHook
import listadapter.ListItem
import listadapter.MultiAdapter

class ClickHandler(private val payload: Any, private val extra: Any, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = payload as BaseItemsListActivity
                val state = extra as FulltextFilterUiState
                val dialog = AlertDialog.Builder(activity).apply {
                    setTitle(R.string.error)
                    // Any FulltextFilterUiState other than the error subtype makes this cast throw
                    // before the dialog is built.
                    setMessage((state as FulltextFilterErrorState).errorMessage)
                    setPositiveButton(
                        R.string.fulltext_search_chip_by_fulltext_error_retry_dialog,
                        ActivityDialogListener(activity, 3)
                    )
                    setNegativeButton(
                        R.string.fulltext_search_chip_by_fulltext_error_close_dialog,
                        SimpleDialogListener(5)
                    )
                }.create()
                dialog.show()
            }

            else -> {
                val holder = payload as RecyclerView.ViewHolder
                val listener = extra as ViewEventHook
                // A safe cast: when the view carries no adapter tag, or one of another type, the
                // click is dropped silently.
                val adapter = holder.itemView.getTag(FastAdapterR.id.fastadapter_item_adapter) as? MultiAdapter
                if (adapter != null) {
                    val position = holder.adapterPosition
                    // adapterPosition is RecyclerView.NO_POSITION while the holder is unbound
                    // or a layout is pending, so such clicks are ignored.
                    if (position != RecyclerView.NO_POSITION) {
                        val item = holder.itemView.getTag(FastAdapterR.id.fastadapter_item) as? ListItem
                        if (item != null) {
                            listener as ItemClickHook
                            // A position that maps to no sub-adapter ends the click here, so
                            // neither the extensions nor the listener below run.
                            val subAdapter = adapter.getAdapter(position) ?: return

                            // Every extension gets the click first, whatever an earlier one
                            // returns; the adapter listener is called only afterwards.
                            adapter.extensions.forEach {
                                it.value.onClick(
                                    view,
                                    position,
                                    adapter,
                                    item
                                )
                            }
                            adapter.onClickListener?.invoke(view, subAdapter, item, position)
                        }
                    }
                }
            }
        }
    }
}
