/*
 * Sends navigation dashboard analytics events. Each public method picks one event type and hands
 * it, with an optional flow service and flow type, to one private sender. The sender logs the
 * event through VKCLogger, then builds and sends it with SakNavigationDashboardEventBuilder. The
 * companion holds string values callers can pass as the flow arguments.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.model.builders.SakNavigationDashboardEventBuilder
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.core.utils.VKCLogger

class SakNavigationDashboardTracker {

    /**
     * Both arguments default to null, so a bare call sends the event with no flow service or flow
     * type.
     */
    fun onEnterLkClick(flowService: String? = null, flowType: String? = null) {
        sendNavigationEvent(
            type = SchemeStatSak.TypeVkConnectNavigationItem.EventType.CLICK_ENTER_LK,
            flowService = flowService,
            flowType = flowType
        )
    }

    fun onShowed(flowService: String? = null, flowType: String? = null) {
        sendNavigationEvent(
            type = SchemeStatSak.TypeVkConnectNavigationItem.EventType.SHOW_BAR_LK,
            flowService = flowService,
            flowType = flowType
        )
    }

    /**
     * This method and onVkPayClick always send a null flowType; only flowService can vary.
     */
    fun onVkComboClick(flowService: String? = null) {
        sendNavigationEvent(
            type = SchemeStatSak.TypeVkConnectNavigationItem.EventType.CLICK_VK_COMBO,
            flowService = flowService,
            flowType = null
        )
    }

    fun onVkPayClick(flowService: String? = null) {
        sendNavigationEvent(
            type = SchemeStatSak.TypeVkConnectNavigationItem.EventType.CLICK_VK_PAY,
            flowService = flowService,
            flowType = null
        )
    }

    private fun sendNavigationEvent(
        type: SchemeStatSak.TypeVkConnectNavigationItem.EventType,
        flowService: String?,
        flowType: String?
    ) {
        // NOWHERE is used for both screenSource and subscriptionScreen, so no caller can set a
        // screen on these events.
        val screen = SchemeStatSak.EventScreen.NOWHERE
        // Logged before building, so the line appears even if building or sending throws.
        VKCLogger.d("<$type> $flowService $screen $flowType")
        SakNavigationDashboardEventBuilder(
            screenSource = screen,
            info = SchemeStatSak.TypeVkConnectNavigationItem(
                eventType = type,
                flowService = flowService,
                flowType = flowType,
                subscriptionScreen = screen
            )
        ).buildAndSend()
    }

    /**
     * Plain strings, not checked by the sender, so any other value is sent as given.
     */
    companion object {

        const val ACCOUNT_ACTIONS_FLOW = "account_actions"
        const val SETTINGS_FLOW = "settings"

        const val FLOW_TYPE_WARNING_LEVEL_1 = "warning_level_1"
        const val FLOW_TYPE_WARNING_LEVEL_2 = "warning_level_2"
    }
}
