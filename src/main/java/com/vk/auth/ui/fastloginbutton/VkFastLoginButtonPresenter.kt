/*
 * Drives the fast login button. On attach it either starts a silent-auth cache load or redisplays
 * an already loaded user, and on click it picks between an external auth flow, silent auth and the
 * login dialog. Three disposables track the cache load, external auth and silent auth, and
 * detaching disposes all three. UserCacheLoadedCallback writes cacheChecked and state back into
 * this presenter. VkFastLoginButtonSilentAuthCallback reports progress and requests reloads
 * through it.
 */
package com.vk.auth.ui.fastloginbutton

import com.vk.auth.external.VkExternalAuthContract
import com.vk.auth.external.VkExternalAuthDelegate
import com.vk.auth.external.VkExternalServiceAuthMethod
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.ui.fastlogin.VkSilentAuthHandler
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.silentauth.SilentAuthInfo
import com.vk.silentauth.client.CachedSilentAuthInfoProvider
import io.reactivex.rxjava3.disposables.Disposable

/** @suppress */
internal class VkFastLoginButtonPresenter<V>(val view: V) : VkFastLoginButtonContract.Presenter
        where V : VkFastLoginButtonContract.View, V : VkExternalAuthContract.View {

    private val externalAuthDelegate = VkExternalAuthDelegate(view)
    // The callback receives this presenter, so silent-auth progress and reloads come back through
    // setSilentAuthInProgress and reload.
    private val silentAuthHandler = VkSilentAuthHandler(view.activity, VkFastLoginButtonSilentAuthCallback(view, this))
    private var externalAuthDisposable: Disposable? = null
    private var silentAuthDisposable: Disposable? = null
    private var cacheDisposable: Disposable? = null

    private var termsShown = false

    // Lets onContinueClick tell a finished load with no user apart from a load that has not
    // finished yet.
    var cacheChecked = false

    val cachedAuthInfoProvider: CachedSilentAuthInfoProvider = VkClientAuthLib.vkSilentAuthInfoProvider
    var state: VkFastLoginButtonState = VkFastLoginButtonState.Unknown

    override val currentUser: SilentAuthInfo?
        get() = (state as? VkFastLoginButtonState.LoadedSilentUser)?.user

    private var silentAuthInProgress = false

    override fun attachView() {
        VkClientAuthLib.updateProvidersAmount()
        RegistrationFunnel.onFastLoginButtonShow()
        // Unknown means no load has completed, so a fresh load starts with the loader shown. Once
        // loaded, reattaching only redisplays the stored user.
        when (state) {
            is VkFastLoginButtonState.Unknown -> {
                externalAuthDisposable?.dispose()
                silentAuthDisposable?.dispose()
                cacheDisposable?.dispose()
                view.showProgress(true)
                cacheDisposable = cachedAuthInfoProvider.updateCache(
                    onCacheLoaded = UserCacheLoadedCallback(this, true)
                )
            }
            is VkFastLoginButtonState.LoadedSilentUser -> {
                val state = state
                if (state is VkFastLoginButtonState.LoadedSilentUser) {
                    view.showUser(state.user)
                }
            }
        }
    }

    override fun detachView() {
        cacheDisposable?.dispose()
        externalAuthDisposable?.dispose()
        silentAuthDisposable?.dispose()
    }

    override fun onContinueClick() {
        val user = currentUser
        if (user != null) {
            RegistrationFunnel.onFastLoginButtonUserFoundClicked()
        } else if (cacheChecked) {
            RegistrationFunnel.onFastLoginButtonUserNotFoundClicked()
        } else {
            RegistrationFunnel.onFastLoginButtonClicked()
        }
        // Any configured external auth method takes priority and receives the user, which may be
        // null.
        if (VkClientAuthLib.externalServiceAuthMethod != VkExternalServiceAuthMethod.NONE) {
            externalAuthDisposable?.dispose()
            silentAuthDisposable?.dispose()
            externalAuthDisposable = externalAuthDelegate.startExternalAuthFlow(user)
        } else {
            // Silent auth needs both a known user and shown terms; otherwise the dialog opens. A
            // click while silent auth is running does nothing.
            if (user != null && termsShown) {
                if (!silentAuthInProgress) {
                    externalAuthDisposable?.dispose()
                    silentAuthDisposable?.dispose()
                    silentAuthDisposable = silentAuthHandler.authUser(
                        user = user,
                        authMetaInfo = VkAuthMetaInfo(silentAuthSource = SilentAuthSource.BUTTON)
                    )
                }
            } else {
                view.showFastLoginDialog(user)
            }
        }
    }

    // Unlike attachView, this ignores the current state and always restarts the load. showLoader
    // is passed on so that only a loader shown here is hidden by the callback.
    override fun reload(showLoader: Boolean) {
        externalAuthDisposable?.dispose()
        silentAuthDisposable?.dispose()
        cacheDisposable?.dispose()
        if (showLoader) {
            view.showProgress(true)
        }
        cacheDisposable = cachedAuthInfoProvider.updateCache(
            onCacheLoaded = UserCacheLoadedCallback(this, showLoader)
        )
    }

    override fun setSilentAuthInProgress(inProgress: Boolean) {
        silentAuthInProgress = inProgress
        view.showProgress(inProgress)
    }

    override fun setTermsAreShown(shown: Boolean) {
        termsShown = shown
    }

}
