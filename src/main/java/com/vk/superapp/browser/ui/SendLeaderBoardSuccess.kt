/*
 * Callback that reports the leaderboard box call to the web app as successful, using the view's
 * success result.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType

private class SendLeaderBoardSuccess(val view: VkBrowserView) : () -> Unit {
    override fun invoke() {
        view.browser.sendSuccessEvent(
            JsApiMethodType.SHOW_LEADER_BOARD_BOX,
            view.getSuccessResult(),
        )
    }
}
