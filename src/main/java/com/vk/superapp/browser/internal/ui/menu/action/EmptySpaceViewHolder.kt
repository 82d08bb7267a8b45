/*
 * View holder for a blank spacer row in the action menu, inflated from its own layout.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.setLayoutHeight
import com.vk.superapp.browser.R

internal class EmptySpaceViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewHeight: Int) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.vk_action_menu_empty_space, parent, false)) {

    init {
        // The height comes from the caller rather than the layout, so one layout can make gaps of
        // any size.
        itemView.setLayoutHeight(viewHeight)
    }
}
