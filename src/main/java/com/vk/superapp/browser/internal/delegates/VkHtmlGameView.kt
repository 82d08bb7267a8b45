/*
 * Declares the contract for HTML games in the mini-app browser: VkUiView extended with request,
 * invite, install and leaderboard screens, plus a presenter that narrows its view to this type.
 */
package com.vk.superapp.browser.internal.delegates

import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.app.WebApiApplication

interface VkHtmlGameView : VkUiView {

    fun showRequestBox(uid: UserId, message: String, requestKey: String)
    fun checkAndShowInviteFriendDialog(userId: UserId, requestKey: String)
    fun showInviteBox(app: WebApiApplication, requestKey: String? = null)
    fun onGameInstalled(app: WebApiApplication)
    fun showLeaderBoard(app: WebApiApplication, userResult: Int, global: Int)

    interface Presenter : VkUiView.Presenter {
        var lastUrlIsLogin: Boolean
        fun onGameLoaded()
        override val view: VkHtmlGameView
    }
}
