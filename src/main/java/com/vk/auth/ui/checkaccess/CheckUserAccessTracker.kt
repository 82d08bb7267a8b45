/*
 * Records which check-access screen opens by sending a navigation event whose passive target is
 * chosen from the access factor, with OTHER as both source and target.
 */
package com.vk.auth.ui.checkaccess

import com.vk.stat.sak.model.builders.SakNavigationDashboardEventBuilder
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.dto.auth.InitPasswordCheckResponse

class CheckUserAccessTracker {
    fun trackAccessScreen(accessFactor: InitPasswordCheckResponse.AccessFactor) {
        // This when is exhaustive, so adding a value to AccessFactor stops it compiling until that
        // value is mapped.
        val screen = when (accessFactor) {
            InitPasswordCheckResponse.AccessFactor.PASSWORD -> SchemeStatSak.EventScreen.PASSWORD_CUA
            InitPasswordCheckResponse.AccessFactor.SMS_CODE -> SchemeStatSak.EventScreen.SMS_PROCESS_CUA
        }
        SakNavigationDashboardEventBuilder(
            screenSource = SchemeStatSak.EventScreen.OTHER,
            info = SchemeStatSak.TypeVkConnectNavigationItem(
                type = SchemeStatSak.TypeVkConnectNavigationItem.EventType.GO,
                screenTo = SchemeStatSak.EventScreen.OTHER,
                passiveScreenTo = screen,
            )
        ).buildAndSend()
    }
}
