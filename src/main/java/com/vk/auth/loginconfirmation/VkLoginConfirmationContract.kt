/*
 * Defines the contract between the login-confirmation screen and its presenter. The presenter
 * handles the allow, deny, reload and status-button clicks and drives the view through its
 * progress, content, status, error and close calls.
 */
package com.vk.auth.loginconfirmation

import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.AuthView

interface VkLoginConfirmationContract {

    interface View : AuthView {
        fun showScreenProgress()
        fun showScreenContent()
        fun showFullScreenStatus(statusType: VkLoginConfirmationStatusType)
        fun showUserInfo(avatarUrl: String, username: String, city: String)
        fun showDetailInfo(infoItems: List<InfoItem>)
        fun showDataError()
        fun showAllowButtonProgress()
        fun showDenyButtonProgress()
        fun hideButtonProgress()
        fun closeScreen()
    }

    interface Presenter : AuthPresenter<View> {
        fun onAllowClicked()
        fun onDenyClicked()
        fun onReloadDataClicked()
        fun onStatusButtonClicked(statusType: VkLoginConfirmationStatusType)
    }

    /**
     * One title/subtitle pair for the detail list, shown as one row by
     * VkLoginConfirmationInfoAdapter. As a data class, two items with equal texts compare equal.
     */
    data class InfoItem(
        val title: String,
        val subtitle: String
    )
}
