/*
 * Receives the result of an additional OAuth authorization stream and reports it to every callback
 * registered with AuthLib. Each emitted result reports success, and any failure other than a
 * validation demand reports an error. A NeedValidationException is instead passed to
 * NeedValidationHandler, which tracks its work in the supplied disposables and shows errors
 * through the current auth view.
 */
package com.vk.auth.oauth

import android.content.Context
import com.vk.auth.api.models.AuthResult
import com.vk.auth.base.AuthView
import com.vk.auth.handlers.NeedValidationHandler
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.superapp.api.exceptions.AuthException
import com.vk.auth.oauth.model.AdditionalOauthAuthResult
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver

internal class AdditionalOAuthAuthObserver(
    context: Context,
    authMetaInfo: VkAuthMetaInfo,
    private val authViewProvider: () -> AuthView?,
    private val disposables: CompositeDisposable,
) : DisposableObserver<AuthResult>() {

    /**
     * Read anew on each access, so it reflects whatever view the provider returns at that moment,
     * possibly null.
     */
    private val authView
        get() = authViewProvider()

    /**
     * Built once at construction, so the error view delegate comes from the view present then; a
     * null view at that point leaves it null.
     */
    private val needValidationHandler = NeedValidationHandler(
        context,
        authMetaInfo,
        {
            // The view is looked up per error, so errors reach the current view and are dropped
            // when none is present.
            authView?.showError(it)
        },
        commonApiErrorViewDelegate = authView?.createCommonApiErrorViewDelegate()
    )

    override fun onError(e: Throwable) {
        if (e is AuthException.NeedValidationException) {
            val authAnswer = e.authAnswer
            val authState = e.authState
            needValidationHandler.handleNeedValidationError(authAnswer, authState, disposables)
        } else {
            AuthLib.forEachCallback { callback ->
                callback.onAdditionalOAuthAuth(AdditionalOauthAuthResult.Error)
            }
        }
    }

    override fun onNext(t: AuthResult) {
        AuthLib.forEachCallback { callback ->
            callback.onAdditionalOAuthAuth(AdditionalOauthAuthResult.Success)
        }
    }

    /**
     * Completion reports nothing; callbacks are notified only from onNext or onError.
     */
    override fun onComplete() {

    }
}
