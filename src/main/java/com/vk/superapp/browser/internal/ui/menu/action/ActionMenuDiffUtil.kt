/*
 * Tells DiffUtil how two ActionMenuItem lists relate. Rows count as the same item when their
 * itemId values match, and as unchanged when the items are equal. ActionMenuAdapter builds it from
 * its current and incoming lists whenever the menu property is assigned.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import androidx.recyclerview.widget.DiffUtil

internal class ActionMenuDiffUtil(
    private val oldList: List<ActionMenuItem>,
    private val newList: List<ActionMenuItem>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Both positions one past the end of their lists count as a match without indexing either
        // list.
        if (oldItemPosition == oldList.size && newItemPosition == newList.size) {
            return true
        }
        return oldList[oldItemPosition].itemId == newList[newItemPosition].itemId
    }

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (oldItemPosition == oldList.size && newItemPosition == newList.size) {
            return true
        }
        // Uses equals, so an item with the same itemId but unequal contents is reported as
        // changed.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
