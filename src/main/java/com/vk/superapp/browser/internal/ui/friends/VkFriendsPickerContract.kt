/*
 * Declares the paired view and presenter interfaces of a friend picker: the view shows errors,
 * binds pagination and receives chosen ids, while the presenter holds the item data set and
 * handles search and selection.
 */
package com.vk.superapp.browser.internal.ui.friends

import com.vk.dto.common.id.UserId
import com.vk.lists.ListDataSet
import com.vk.lists.PaginationHelper

interface VkFriendsPickerContract {
    interface View {
        fun showNetworkError()
        /**
         * Turns the given builder into a bound helper and returns it; onSearch later takes a
         * PaginationHelper as its first argument.
         */
        fun buildAndBindPaginationHelper(paginationHelperBuilder: PaginationHelper.Builder): PaginationHelper
        fun onFriendsSelected(selectedFriendsIds: Set<UserId>)
    }

    interface Presenter {
        fun onCreate()
        fun onDestroy()
        var dataSet: ListDataSet<Item>
        fun onSearch(helper: PaginationHelper, query: String)
        fun onUsersSelectedChanged(userIds: MutableSet<UserId>)
        fun finishFriendsSelect(userIds: MutableSet<UserId>)
        fun setIsMultiSelect(isMultiSelect: Boolean)
    }
}
