/*
 * Presenter for the already-bound sheet: it reports its statistics screen as UNKNOWN and starts
 * authorization from a VkAuthState with the removeBinding flag applied.
 */
package com.vk.auth.oauth.ui

import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.base.DefaultAuthView
import com.vk.auth.main.AuthStatSender
import com.vk.superapp.api.states.VkAuthState

internal class EsiaAlreadyBoundPresenter : BaseAuthPresenter<DefaultAuthView>() {

    override fun getAuthScreen(): AuthStatSender.Screen = AuthStatSender.Screen.UNKNOWN

    fun authWithRebound(authState: VkAuthState, removeBinding: Boolean) {
        doAuth(authState.setRemoveBinding(removeBinding))
    }
}
