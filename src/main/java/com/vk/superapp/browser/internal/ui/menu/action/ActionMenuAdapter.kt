/*
 * Backs a RecyclerView action menu that shows one row per ActionMenuItem, followed by one extra
 * trailing empty-space row. Assigning the menu property diffs the old list against the new one
 * with ActionMenuDiffUtil, stores the new list and then dispatches the changes, so only the
 * changed rows are notified. Each item's viewType selects the holder built in onCreateViewHolder,
 * and onBindViewHolder binds item rows only. The click listener and the two onboarding objects are
 * handed to the holders that take them.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.util.Screen

internal class ActionMenuAdapter(
    private val listener: MenuClickListener,
    private val onboarding: MenuOnboarding,
    private val horizontalActionsOnboarding: HorizontalActionsOnboarding
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var menuItems: List<ActionMenuItem> = emptyList()
    /**
     * Read only when the spacer holder is created, so changing it later does not resize a spacer
     * that already exists; it defaults to 16dp.
     */
    var emptySpaceViewHeight =
        defaultEmptySpaceHeight

    var menu: List<ActionMenuItem>
        get() = menuItems
        set(value) {
            // The diff covers the menu items only; the spacer needs no entry because it always
            // stays after the last item.
            val result = DiffUtil.calculateDiff(ActionMenuDiffUtil(menuItems, value))
            // The list must be replaced before the dispatch, because the notifications make
            // RecyclerView call getItemCount and bind against the new list.
            menuItems = value
            result.dispatchUpdatesTo(this)
        }

    /**
     * The extra row is the spacer, so an empty menu still reports a count of 1.
     */
    override fun getItemCount(): Int = menuItems.size + 1

    // The trailing position after the menu items is the empty space view (type 10)
    override fun getItemViewType(position: Int): Int = if (position >= menuItems.size) {
        10
    } else menuItems[position].viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The spacer row has no item and nothing to bind.
        if (position >= menuItems.size) {
            return
        }

        // The safe casts skip binding if a holder of another type arrives for a position.
        when (val item = menuItems[position]) {
            is ActionMenuItem.Header -> (holder as? MenuHeaderViewHolder)?.bind(item)
            is ActionMenuItem.Recommendations -> (holder as? RecommendationsViewHolder)?.bind(item)
            is ActionMenuItem.HorizontalActions -> (holder as? HorizontalActionsViewHolder)?.bind(
                item
            )
            is ActionMenuItem.OtherActions -> (holder as? OtherActionViewHolder)?.bind(item)
            is ActionMenuItem.Banner -> (holder as? PersonalBannerViewHolder)?.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // View types 0 to 4 and 10 are mapped; any other value throws IllegalStateException.
        return when (viewType) {
            10 -> EmptySpaceViewHolder(inflater, parent, emptySpaceViewHeight)
            0 -> MenuHeaderViewHolder(listener, inflater, parent)
            1 -> RecommendationsViewHolder(listener, inflater, parent)
            2 -> HorizontalActionsViewHolder(
                listener,
                inflater,
                parent,
                horizontalActionsOnboarding
            )
            3 -> OtherActionViewHolder(listener, onboarding, inflater, parent)
            // Unlike the other holders, this one is built from the parent's context rather than
            // the inflater.
            4 -> PersonalBannerViewHolder(listener, parent.context)
            else -> throw IllegalStateException()
        }
    }

    companion object {
        /**
         * The height is computed once, when the companion object is initialised.
         */
        @Suppress("DEPRECATION")
        private val defaultEmptySpaceHeight = Screen.dp(16)
    }
}
