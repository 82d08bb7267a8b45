/*
 * Drives the exchange-login screen. It loads stored users off the main thread, drops those already
 * in the multi-account and hands the rest to the carousel base class. It also serves as the terms
 * presenter, with terms treated as confirmed from the start, and it opens the terms and privacy
 * links. Sign-up and use-another-account clicks send stat events and set the password-free
 * registration flow before routing onward. Deleting a user removes it from the store and reloads
 * the list.
 */
package com.vk.auth.init.exchange

import android.os.Bundle
import android.util.Log
import com.vk.auth.init.carousel.BaseProfileCarouselPresenter
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.UsersStore
import com.vk.auth.screendata.MultiAccountData
import com.vk.auth.terms.TermsPresenter
import com.vk.core.extensions.toUri
import com.vk.dto.common.id.UserId
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.analytics.RegistrationStatFlowType
import com.vk.superapp.api.analytics.RegistrationStatParamsFactory
import com.vk.superapp.api.dto.auth.UserItem
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData
import com.vk.superapp.bridges.getSuperappLinksBridge
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

open class ExchangeLoginPresenter(savedState: Bundle?, private val multiAccountData: MultiAccountData = MultiAccountData.EMPTY) :
    BaseProfileCarouselPresenter<ExchangeLoginView>(savedState), TermsPresenter {

    override var termsAreConfirmed: Boolean = true

    /**
     * Maps stored entries to carousel items. The notifications count comes from a cache keyed by
     * the user id value, with -1 passed as the default for the lookup.
     */
    private fun List<UsersStore.UserEntry>.toUserItem(): List<UserItem> {
        return this.map {
            UserItem(
                it.userId,
                it.exchangeToken,
                it.firstName,
                it.lastName,
                it.phone,
                it.email,
                it.avatar,
                getNotificationsCountCache()[it.userId.value, -1],
                it.profileType,
            )
        }
    }

    open fun onCreateEduProfile(exchangeData: VkAuthExchangeLoginData? = null, userId: UserId? = null) = Unit

    override fun getAuthScreen() = AuthStatSender.Screen.EXCHANGE_LOGIN

    /**
     * Loading is subscribed on the io scheduler and observed on the main thread, and the
     * subscription is disposed on destroy. On failure the error is only logged and onUsersLoaded
     * is not called.
     */
    override fun loadUsers(fromCache: Boolean) {
        usersStore
            .loadUsersAsync(appContext, fromCache)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Users already added to the multi-account are not offered again
                val users = mutableListOf<UsersStore.UserEntry>()
                // For example, with stored users 1, 2 and 3 and user 2 in the multi-account, only
                // 1 and 3 are passed on.
                for (userEntry in it) {
                    if (multiAccountData.usersInMultiAccount.contains(userEntry.userId).not()) {
                        users.add(userEntry)
                    }
                }

                onUsersLoaded(
                    users = users.toUserItem()
                )
            }, { error ->
                Log.e("ExchangeLoginPresenter", "Failed to load users", error)
            })
            .disposeOnDestroy()
    }

    fun onLogoClick() {
        AuthLibBridge.debugRouter?.go(appContext)
    }

    override fun updateCurrentStatScreen() = Unit

    override fun onPrivacyLinkCLick() {
        getSuperappLinksBridge().openTermsUri(appContext, authModel.getPrivacyLink().toUri())
    }

    fun onSignUpClick() {
        statSender.onClick(
            getAuthScreen(),
            AuthStatSender.Status.EXCHANGE_LOGIN,
            AuthStatSender.Element.SIGN_UP_BUTTON
        )
        // The funnel is started and the password-free flow type and flag are set before
        // startRegistration, so the strategy sees useFlowWithoutPassword as true.
        RegistrationFunnel.onRegistrationStart()
        RegistrationStatParamsFactory.setFlowType(RegistrationStatFlowType.AUTH_WITHOUT_PASSWORD)
        signUpData.useFlowWithoutPassword = true
        signUpStrategy.startRegistration()
    }

    override fun onTermsLinkClick() {
        getSuperappLinksBridge().openTermsUri(appContext, authModel.getTermsLink().toUri())
    }

    open fun onUseAnotherAccountCLick() {
        statSender.onClick(
            getAuthScreen(),
            AuthStatSender.Status.EXCHANGE_LOGIN,
            AuthStatSender.Element.LOGIN_BUTTON
        )
        RegistrationStatParamsFactory.setFlowType(RegistrationStatFlowType.AUTH_WITHOUT_PASSWORD)
        authRouter.openEnterLogin(false)
    }

    /**
     * loadUsers reloads asynchronously, so the selection uses the passed list from before the
     * deletion, at index 0, when it held more than one user.
     */
    override fun onUserDeleteClick(users: List<UserItem>, selectedIndex: Int) {
        val user = users[selectedIndex]

        usersStore.delete(appContext, user.userId)
        loadUsers()
        if (users.size > 1) {
            view?.selectUser(users, 0)
        }
    }

    /**
     * Variant without an index: the count check and the selection use getUsers() rather than a
     * passed list.
     */
    override fun onUserDeleteClick(user: UserItem) {
        usersStore.delete(appContext, user.userId)
        loadUsers()
        if (getUsers().size > 1) {
            view?.selectUser(getUsers(), 0)
        }
    }
}
