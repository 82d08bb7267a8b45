/*
 * Base holder that records the bound item before handing it to bindData. It gives subclasses
 * context, resources and view lookup, plus attach and detach hooks that the adapter calls.
 */
package com.vk.common.adapters

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.vk.common.list.RecyclerItem

abstract class BaseItemHolder<Item : RecyclerItem>(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    protected lateinit var item: Item

    /**
     * The item is stored first, so bindData and later callbacks can read it.
     */
    open fun bind(item: Item) {
        this.item = item
        bindData(item)
    }

    /**
     * This throws if the id is absent from itemView.
     */
    fun <T : View> findView(@IdRes id: Int): T = itemView.findViewById(id)!!

    protected val context: Context get() = itemView.context
    protected val resources: Resources get() = context.resources

    protected abstract fun bindData(item: Item)

    open fun onViewAttachedToWindow() {
    }

    open fun onViewDetachedFromWindow() {
    }

    open class NoBindItemHolder(itemView: View) : BaseItemHolder<RecyclerItem>(itemView) {
        override fun bindData(item: RecyclerItem) = Unit
    }
}
