/*
 * Shows a data set of RecyclerItems in a RecyclerView, using each item's viewType both as the view
 * type and as the layout resource to inflate. Subclasses turn the inflated view into a holder in
 * createHolder. Binding, attach and detach events are passed on to BaseItemHolder.
 */
package com.vk.common.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vk.common.list.RecyclerItem
import com.vk.lists.BaseListDataSet
import com.vk.lists.ListDataSet
import com.vk.lists.SimpleAdapter

abstract class BaseItemAdapter<Item : RecyclerItem>(
    dataSet: BaseListDataSet<Item> = ListDataSet(),
    stableIds: Boolean = false
) : SimpleAdapter<Item, BaseItemHolder<Item>>(dataSet) {

    constructor(stableIds: Boolean) : this(dataSet = ListDataSet(), stableIds = stableIds)

    init {
        // This must run before the adapter is attached to a RecyclerView, because setHasStableIds
        // throws once observers are registered.
        setHasStableIds(stableIds)
    }

    override fun getItemId(position: Int): Long {
        return if (hasStableIds()) {
            // Ids come from each item's itemId, so with stable ids on, itemId must be unique
            // across the data set.
            dataSet.getItemAt(position).itemId
        } else {
            RecyclerView.NO_ID
        }
    }

    override fun getItemViewType(position: Int): Int {
        return dataSet.getItemAt(position).viewType
    }

    override fun onBindViewHolder(holder: BaseItemHolder<Item>, position: Int) {
        val item = dataSet.getItemAt(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder<Item> {
        // viewType goes straight to inflate, so every item's viewType must be a valid layout
        // resource id. attachToRoot is false because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // The cast is not checked here. A holder built for another Item type only fails later,
        // when bind hands it an item.
        @Suppress("UNCHECKED_CAST")
        return createHolder(view, viewType) as BaseItemHolder<Item>
    }

    override fun onViewAttachedToWindow(holder: BaseItemHolder<Item>) {
        holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: BaseItemHolder<Item>) {
        holder.onViewDetachedFromWindow()
    }

    /**
     * Need binding viewHolder with layout by view type:
     *     return YourViewHolder(view)
     */
    protected abstract fun createHolder(view: View, viewType: Int): BaseItemHolder<*>
}
