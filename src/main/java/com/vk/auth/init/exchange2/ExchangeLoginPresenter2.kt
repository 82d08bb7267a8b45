/*
 * Extends the base exchange login presenter by sending multi-account registration analytics around
 * each user action, and marks the add-account funnel open while a view is attached. The tap
 * handlers send their event first and then defer to the base class. Successful auth runs the base
 * logic first and then reports the added account plus the switch away from one account and to
 * another. Every event is tagged with the add-account screen and, apart from deletion and the
 * switch target, with the current user's id.
 */
package com.vk.auth.init.exchange2

import android.os.Bundle
import com.vk.auth.api.models.AuthResult
import com.vk.auth.init.exchange.ExchangeLoginPresenter
import com.vk.auth.init.exchange.ExchangeLoginView
import com.vk.auth.main.AuthStatSender
import com.vk.auth.screendata.MultiAccountData
import com.vk.core.util.lazyUnsafe
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem
import com.vk.stat.sak.scheme.SchemeStatSak.TypeRegistrationItem.EventType
import com.vk.superapp.api.dto.auth.UserItem
import com.vk.superapp.bridges.LogoutReason
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.multiaccount.api.MultiAccountAnalytics
import com.vk.superapp.multiaccount.api.MultiAccountAnalytics.SendRegistrationData
import com.vk.superapp.multiaccount.api.MultiAccountEntryPoint

class ExchangeLoginPresenter2(
    savedState: Bundle?,
    private val multiAccountData: MultiAccountData = MultiAccountData.EMPTY,
    private val analytics: MultiAccountAnalytics
) : ExchangeLoginPresenter(savedState, multiAccountData) {

    /**
     * Read from superappAuth on first use and then cached, so every later event reuses the id of
     * the account that was active at that first read.
     */
    private val currentUserId by lazy { superappAuth.getAuth().userId }
    private val eventScreen: EventScreen = EventScreen.MULTI_ACC_ADD_ACCOUNT
    override val showBackButtonOnEnterLogin: Boolean = true

    /**
     * Only the two onboarding entry points produce a source field that carries the entry point's
     * value; any other entry point yields null, so the add-account event goes out without a
     * source.
     */
    private val sourceField by lazyUnsafe {
        when (multiAccountData.from) {
            MultiAccountEntryPoint.ONBOARDING,
            MultiAccountEntryPoint.SETTINGS_LOGOUT_ONBOARDING -> {
                RegistrationFieldItem(
                    RegistrationFieldItem.Name.SOURCE,
                    "",
                    "",
                    multiAccountData.from.value
                )
            }
            else -> null
        }
    }

    /**
     * The add-account funnel is opened after the base class has attached the view and is closed
     * again in detachView, so the two calls stay paired.
     */
    override fun attachView(view: ExchangeLoginView) {
        super.attachView(view)

        RegistrationFunnel.MultiAccount.onOpenAddAccount()
    }

    override fun detachView() {
        super.detachView()

        RegistrationFunnel.MultiAccount.onCloseAddAccount()
    }

    /**
     * Runs when the delete confirmation opens (showDeleteDialog calls it before showing the
     * dialog), so this event records the tap and not the deletion itself.
     */
    override fun onDeleteUserDialogShowed(user: UserItem) {

        analytics.sendRegistration(
            SendRegistrationData(
                eventScreen,
                EventType.DROP_ACCOUNT_TAP,
                currentUserId,
                null
            )
        )

        super.onDeleteUserDialogShowed(user)
    }

    override fun onUseAnotherAccountCLick() {
        analytics.sendRegistration(
            SendRegistrationData(
                eventScreen,
                EventType.MULTIACC_ADD_ANOTHER_ACCOUNT_TAP,
                currentUserId,
                null
            )
        )

        super.onUseAnotherAccountCLick()
    }

    /**
     * The tap event is sent before super, so it is recorded even when the base authentication then
     * fails.
     */
    override fun doAuthByUser(userEntry: UserItem, from: AuthStatSender.Element) {
        analytics.sendRegistration(
            SendRegistrationData(
                eventScreen,
                EventType.MULTI_ACC_ADD_ACCOUNT_TAP,
                currentUserId,
                null
            )
        )

        super.doAuthByUser(userEntry, from)
    }

    /**
     * Base success handling runs first, and then three events follow: the added account with
     * sourceField, the switch away from the cached current user, and the switch to the uid taken
     * from authResult.
     */
    override fun onSuccessAuth(authResult: AuthResult) {
        super.onSuccessAuth(authResult)

        analytics.sendRegistration(
            SendRegistrationData(
                eventScreen,
                EventType.MULTI_ACC_ADD_ACCOUNT,
                currentUserId,
                sourceField
            )
        )
        analytics.sendRegistration(
            SendRegistrationData(
                eventScreen,
                EventType.SWITCH_FROM_ACCOUNT,
                currentUserId,
                null
            )
        )
        analytics.sendRegistration(
            SendRegistrationData(
                eventScreen,
                EventType.SWITCH_TO_ACCOUNT,
                authResult.uid,
                null
            )
        )
    }

    override fun onUserDeleteClick(user: UserItem) {
        // The reason value is the enum name in lower case, so DROP_ACCOUNT_TAP becomes
        // drop_account_tap.
        val logoutTypeField = RegistrationFieldItem(
            RegistrationFieldItem.Name.LOGOUT_REASON,
            "",
            "",
            LogoutReason.DROP_ACCOUNT_TAP.name.lowercase()
        )
        // The full logout event carries the removed user's id, not the current one, and is sent
        // before the base class deletes that user.
        analytics.sendRegistration(
            SendRegistrationData(
                eventScreen,
                EventType.FULL_LOGOUT,
                user.userId,
                logoutTypeField
            )
        )

        super.onUserDeleteClick(user)
    }

}
