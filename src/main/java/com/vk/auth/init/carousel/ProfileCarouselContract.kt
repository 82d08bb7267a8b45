/*
 * Defines the contract between a profile carousel screen and its presenter. The presenter loads
 * stored users, possibly from cache, and reacts to selection, deletion and continue clicks. The
 * view shows or hides a loading state and displays the user list with a selected index.
 */
package com.vk.auth.init.carousel

import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.LoginView
import com.vk.auth.main.AuthStatSender
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.superapp.api.dto.auth.UserItem

interface ProfileCarouselContract {

    interface Presenter<V : View> : AuthPresenter<V> {
        fun loadUsers(fromCache: Boolean = false)

        fun onUserClick(users: List<UserItem>, selectedIndex: Int)

        fun onUserDeleteClick(users: List<UserItem>, selectedIndex: Int)
        fun onUserDeleteClick(user: UserItem)
        fun onContinueClick()

        fun doAuthByUser(userEntry: UserItem, from: AuthStatSender.Element)

        fun onDeleteUserDialogShowed(user: UserItem) = Unit
    }

    interface View : LoginView {
        fun showLoadingState()
        fun hideLoadingState()
        fun showUsers(users: List<UserItem>, selectedIndex: Int)
        fun selectUser(users: List<UserItem>, selectedIndex: Int)
        fun updateUser(user: UserItem)

        /**
         * Carousel views ignore login and password filling by default.
         */
        override fun fillLoginAndPassword(login: String, password: String?) = Unit
        override fun showError(error: VkAuthErrorsUtils.VkError) = super.showError(error)
    }
}
