package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import items.BaseItem

/**
 * The list adapter of word detail, bookmarks and history: shows the items it is given, in their order, and hands a
 * tapped row's item to the click listener. An item's layout is its row's view type.
 */
class BookmarkAdapter : RecyclerView.Adapter<BookmarkAdapter.ViewHolder>() {
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private val items = ArrayList<BaseItem>()
    private var listener: ((BaseItem, View) -> Unit)? = null

    /** Replaces the rows with these items (each a BaseItem); null leaves the list empty. */
    fun setItems(items: List<*>?) {
        this.items.clear()
        items?.mapTo(this.items) { it as BaseItem }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (BaseItem, View) -> Unit) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].getLayoutId()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(items.first { it.getLayoutId() == viewType }.createViewBinding(view))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        item.bind(holder.binding, position)
        holder.itemView.setOnClickListener(listener?.let { onClick -> View.OnClickListener { onClick(item, it) } })
    }
}
