/*
 * RecyclerView adapter that shows several item lists back to back as one list. A global position
 * is mapped to a sub-list and an index within it by walking the lists in order. Rows are plain
 * text views; binding stores the adapter and the item as view tags for the click handler set at
 * creation, and a registered SelectExtension decides which row is activated.
 */
package listadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.handlers.ClickHandler
import com.mikepenz.fastadapter.R as FastAdapterR

class MultiAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val adapters: MutableList<List<ListItem>> = mutableListOf()
    val extensions: MutableMap<Class<*>, AdapterExtension> = mutableMapOf()
    var onClickListener: ((View, List<ListItem>, ListItem, Int) -> Boolean)? = null

    fun getAdapter(position: Int): List<ListItem>? = locate(position)?.first

    /**
     * Subtracts each list's size until the position falls inside one: with sizes 1 and 2, position
     * 1 maps to the second list at index 0, and position 3 is past the end and gives null.
     */
    private fun locate(position: Int): Pair<List<ListItem>, Int>? {
        var rest = position
        for (adapter in adapters) {
            if (rest < adapter.size) return adapter to rest
            rest -= adapter.size
        }
        return null
    }

    /**
     * Sum of all sub-list sizes; an empty adapters list gives 0.
     */
    override fun getItemCount() = adapters.sumOf { it.size }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_activated_1, parent, false)
        // An anonymous holder with no fields, because all per-row data lives in view tags.
        val holder = object : RecyclerView.ViewHolder(view) {}
        // The listener is set once per created view, not on each bind, so it must read the current
        // item from the tags.
        view.setOnClickListener(ClickHandler(holder, ItemClickHook(), 1))
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions at or beyond getItemCount make !! throw; RecyclerView binds only positions
        // below it.
        val (adapter, index) = locate(position)!!
        val item = adapter[index]
        holder.itemView.setTag(FastAdapterR.id.fastadapter_item_adapter, this)
        holder.itemView.setTag(FastAdapterR.id.fastadapter_item, item)
        (holder.itemView as TextView).text = item.title
        // Only the row at selectedPosition is activated; without a registered SelectExtension
        // every row is inactive.
        holder.itemView.isActivated = (extensions[SelectExtension::class.java] as? SelectExtension)?.selectedPosition == position
    }
}
