/*
 * Displays the single restore-access row. Its layout is inflated without attaching it to the
 * parent, because the RecyclerView attaches it itself. bind copies the item title into the button
 * and sends clicks to onRestoreClick; with a null callback, taps do nothing.
 */
package com.vk.auth.verification.method_selection.impl.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.common.R
import com.vk.auth.verification.method_selection.api.MethodSelectorCallback
import com.vk.auth.verification.method_selection.api.MethodSelectorItem

internal class RestoreAccessViewHolder(
    parent: ViewGroup,
) : RecyclerView.ViewHolder(
    LayoutInflater
        .from(parent.context)
        .inflate(R.layout.vk_auth_method_selector_restore_item, parent, false)
) {

    private val restoreButton: TextView = itemView.findViewById(R.id.method_selector_restore_button)!!

    fun bind(
        type: MethodSelectorItem.RestoreType,
        callback: MethodSelectorCallback?,
    ) {
        restoreButton.text = type.title
        restoreButton.setOnClickListener { callback?.onRestoreClick() }
    }
}
