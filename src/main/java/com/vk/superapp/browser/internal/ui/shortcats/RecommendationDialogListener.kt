/*
 * Handles the recommendation sheet. Dismissing it counts as declining, and only analytics records
 * it. Accepting tracks the click and asks the presenter's view to send the recommendation. The
 * page learns the result from handleOnResume, not from here.
 */
package com.vk.superapp.browser.internal.ui.shortcats

import com.vk.superapp.bridges.SuperappAnalyticsBridge
import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.bridges.superappAnalytics

internal class RecommendationDialogListener(private val controller: ActionController) :
    WebAppBottomSheetData.OnClickListener {
    override fun onCancel() = onNegative()

    override fun onNegative() {
        superappAnalytics.trackDialogActionClick(
            controller.presenter.appId,
            SuperappAnalyticsBridge.DialogActionClick.RECOMMENDATION_MODAL_CANCEL,
        )
    }

    override fun onPositive() {
        superappAnalytics.trackDialogActionClick(
            controller.presenter.appId,
            SuperappAnalyticsBridge.DialogActionClick.RECOMMENDATION_MODAL_RECOMMEND,
        )
        controller.presenter.view.sendRecommendation(
            appId = controller.presenter.appId,
            isRecommended = true,
        )
    }
}
