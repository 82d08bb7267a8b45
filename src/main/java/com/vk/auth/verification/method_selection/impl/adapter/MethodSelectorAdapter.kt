/*
 * Lists verification methods and restore-access rows in a RecyclerView using two holder kinds.
 * getItemViewType maps each item subtype to a view-type number. onCreateViewHolder turns that
 * number back into a holder, and onBindViewHolder casts the item to the type that holder expects,
 * so these three mappings must stay in step. List changes are diffed by
 * VerificationTypeDiffCallback.
 */
package com.vk.auth.verification.method_selection.impl.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.verification.method_selection.api.MethodSelectorCallback
import com.vk.auth.verification.method_selection.api.MethodSelectorItem

internal class MethodSelectorAdapter(
    private var callback: MethodSelectorCallback? = null,
) : ListAdapter<MethodSelectorItem, RecyclerView.ViewHolder>(VerificationTypeDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is MethodSelectorItem.RestoreType -> TYPE_RESTORE
            is MethodSelectorItem.VerificationType -> TYPE_METHOD
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is VerificationTypeViewHolder -> holder.bind(item as MethodSelectorItem.VerificationType, callback)
            is RestoreAccessViewHolder -> holder.bind(item as MethodSelectorItem.RestoreType, callback)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_METHOD -> VerificationTypeViewHolder(parent)
            TYPE_RESTORE -> RestoreAccessViewHolder(parent)
            else -> error("Unknown viewType = $viewType")
        }
    }

    /**
     * Rows that are already bound captured the earlier callback in their click listeners, so they
     * keep it until they are rebound.
     */
    fun setOnMethodSelectorListener(listener: MethodSelectorCallback) {
        this.callback = listener
    }

    companion object {
        private const val TYPE_METHOD = 1
        private const val TYPE_RESTORE = 0
    }
}
