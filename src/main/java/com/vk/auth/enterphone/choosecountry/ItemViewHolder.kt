/*
 * Base RecyclerView holder for Item rows, with a shared helper that inflates a row layout from the
 * parent's context.
 */
package com.vk.auth.enterphone.choosecountry

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * T is contravariant, so a holder of Item can be used where a holder of a subtype is expected.
 */
abstract class ItemViewHolder<in T : Item>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)

    protected companion object {
        @JvmStatic
        protected fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int): View {
            // attachToRoot is false because RecyclerView attaches the view itself, and the parent
            // only supplies layout params.
            return LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        }
    }
}
