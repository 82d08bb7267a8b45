package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen

/**
 * Делегат для отслеживания событий выбора внешней авторизации.
 *
 * @param oauthEventScreen экран, на который переходит пользователь после нажатия на кнопку внешней
 * авторизации
 */
internal class RegistrationOAuthDelegate(private val oauthEventScreen: EventScreen) {

    /**
     * The screen the user left to start OAuth, returned by onScreenProceed; it stays null until
     * startOAuth runs.
     */
    private var proceedScreen: EventScreen? = null

    fun startOAuth() {
        // A null current means the stack's current screen is used as the origin.
        proceedScreen = RegistrationFunnelsTracker.onScreenProceed(
            current = null,
            to = oauthEventScreen,
        )
    }

    /**
     * If startOAuth was never called, proceedScreen is null and the return has no target.
     */
    fun onError() {
        // Возвращаемся на экран, с которого произошел переход на oauth
        RegistrationFunnelsTracker
            .onScreenReturn(
                current = oauthEventScreen,
                to = proceedScreen,
            )
    }

    fun onSuccess() {
        RegistrationFunnelsTracker.onReturnFromDialogWithAction(
            current = oauthEventScreen,
            to = proceedScreen,
        )
    }
}
