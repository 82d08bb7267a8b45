// Stand-in for VK SDK classes not in the tree (package com.vk.core.ui.adapter): called members only.
package com.vk.core.ui.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/** The views of one list row, found once and then looked up by id. */
class ViewReferrer {
    private val views = SparseArray<View>()

    fun addViews(vararg views: View) {
        views.forEach { this.views.put(it.id, it) }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T = views.get(id) as T
}

/** Finds the views of a new row and fills a row with its item. */
abstract class Binder<T> {
    abstract fun onCreate(itemView: View): ViewReferrer
    abstract fun onBind(viewReferrer: ViewReferrer, item: T, position: Int)
}

/** A list of rows of one layout, filled by a [Binder]; a row's click goes to the click listener. */
class ModalAdapter<T> private constructor(
    @LayoutRes private val layout: Int,
    private val inflater: LayoutInflater,
    private val binder: Binder<T>,
    private val clickListener: ClickListener<T>?,
) : RecyclerView.Adapter<ModalAdapter.RowHolder>() {

    interface ClickListener<T> {
        fun onClick(view: View, item: T, position: Int)
    }

    class RowHolder(view: View, val viewReferrer: ViewReferrer) : RecyclerView.ViewHolder(view)

    private val items = ArrayList<T>()

    fun setItems(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val view = inflater.inflate(layout, parent, false)
        return RowHolder(view, binder.onCreate(view))
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        binder.onBind(holder.viewReferrer, item, position)
        holder.itemView.setOnClickListener { clickListener?.onClick(it, item, holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items.size

    class Builder<T> {
        private var layout = 0
        private var inflater: LayoutInflater? = null
        private var binder: Binder<T>? = null
        private var clickListener: ClickListener<T>? = null

        fun layout(@LayoutRes layout: Int, inflater: LayoutInflater) = apply {
            this.layout = layout
            this.inflater = inflater
        }

        fun binder(binder: Binder<T>) = apply { this.binder = binder }

        fun clickListener(listener: ClickListener<T>) = apply { clickListener = listener }

        fun build(): ModalAdapter<T> = ModalAdapter(layout, checkNotNull(inflater), checkNotNull(binder), clickListener)
    }
}

/** Which ways a list can still scroll. */
enum class RecyclerViewState { CAN_SCROLL_TOP, CAN_SCROLL_BOTTOM, CAN_SCROLL_BOTH, CANT_SCROLL }
