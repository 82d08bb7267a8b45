/*
 * Loads one web app by its id and reports the outcome to the view, but only for a logged-in user.
 * attachView registers an auth listener and starts a load. Each retry click and each completed
 * auth starts the load again. Without a session the view is asked to open auth and show the error.
 * Otherwise the app is resolved from its URL and handed to the view. detachView unregisters the
 * listener and drops pending requests.
 */
package com.vk.superapp.browser.internal.ui.shortcats

import com.vk.api.sdk.VKHost
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.AuthCallback
import com.vk.auth.main.AuthLib
import com.vk.core.extensions.addTo
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.core.utils.WebLogger

import io.reactivex.rxjava3.disposables.CompositeDisposable

class ShortcutPresenter(
    private val view: ShortcutContract.View,
    private val appId: Long
) : ShortcutContract.Presenter {

    private val disposables = CompositeDisposable()

    override fun attachView() {
        AuthLib.addAuthCallback(authCallback)
        loadApp()
    }

    override fun detachView() {
        AuthLib.removeAuthCallback(authCallback)
        // clear disposes the running requests but keeps the container usable, so a later
        // attachView can add new ones.
        disposables.clear()
    }

    override fun onTryAgainClick() {
        loadApp()
    }

    private fun loadApp() {
        // Resets the error state before every attempt, so a retry after a failure starts from a
        // clean screen.
        view.hideError()

        if (!superappAuth.isLoggedIn()) {
            view.openAuth(appId)
            view.showError()
        } else {

            superappApi.app.sendAppResolveByUrl("https://" + VKHost.host + "/app$appId")
                .subscribe(
                    view::onAppLoadedSuccess,
                    {
                        WebLogger.e(it)
                        view.showError()
                    }
                ).addTo(disposables)
        }
    }

    private val authCallback = object : AuthCallback {
        override fun onAuth(authResult: AuthResult) {
            loadApp()
        }
    }
}
