/*
 * Runs when the cached silent-auth users finish loading. It hides the loader only if this load
 * showed one and reports to the registration funnel whether a user was found. It then sets
 * cacheChecked and stores the first cached user, or null, as the presenter's loaded state before
 * showing it.
 */
package com.vk.auth.ui.fastloginbutton

import com.vk.auth.external.VkExternalAuthContract
import com.vk.registration.funnels.RegistrationFunnel

/** @suppress */
internal class UserCacheLoadedCallback<V>(
    private val presenter: VkFastLoginButtonPresenter<V>,
    private val showLoader: Boolean
) : Function1<Boolean, Unit> where V : VkFastLoginButtonContract.View, V : VkExternalAuthContract.View {

    override fun invoke(p1: Boolean) {
        if (showLoader) {
            presenter.view.showProgress(false)
        }
        // Only the first cached user is used, and a null or empty list both give null.
        val user = presenter.cachedAuthInfoProvider.cachedUsers?.firstOrNull()
        if (user != null) {
            RegistrationFunnel.onFastLoginButtonUserFound()
        } else {
            RegistrationFunnel.onFastLoginButtonUserNotFound()
        }
        presenter.cacheChecked = true
        // A missing cached user is still stored as a loaded state with a null user
        presenter.state = VkFastLoginButtonState.LoadedSilentUser(user)
        val state = presenter.state
        if (state is VkFastLoginButtonState.LoadedSilentUser) {
            presenter.view.showUser(state.user)
        }
    }
}
