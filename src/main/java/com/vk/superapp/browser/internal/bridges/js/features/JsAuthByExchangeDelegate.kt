/*
 * Runs an exchange-token login for the web bridge and reports the outcome to the page as
 * AUTH_BY_EXCHANGE_TOKEN events. runAuth subscribes to an auth observable, and while it is
 * subscribed the superapp API is told to ignore the current access token. The success, error,
 * user-denial and disposal paths each clear that override. Errors go first to
 * VkInternalErrorHandler, which may restart runAuth with a new observable or finish through
 * onSuccess or onUserDenied. Only errors it does not handle reach onError.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import com.vk.auth.AuthHelper
import com.vk.auth.api.models.AuthResult
import com.vk.auth.handlers.VkInternalErrorHandler
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.exceptions.AuthException
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.utils.disposeOnDestroyOf
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.core.Observable

internal class JsAuthByExchangeDelegate(
    context: Context,
    private val authCredentials: VkAuthCredentials?,
    val bridge: JsVkBrowserCoreBridge,
    val authSuccessListener: (AuthResult) -> Unit,
) {
    private val appContext = context.applicationContext

    /**
     * Re-evaluated on each read. Falls back to VkAuthMetaInfo.EMPTY when AuthLib.authConfig throws
     * or any link in the chain is null.
     */
    private val authMetaInfo: VkAuthMetaInfo
        get() = (try { AuthLib.authConfig } catch (e: Throwable) { null })
            ?.dataHolder?.authMetaInfo ?: VkAuthMetaInfo.EMPTY

    fun authByExchangeToken(exchangeToken: String) {
        runAuth(AuthHelper.auth(appContext, exchangeToken, UserId.DEFAULT, authMetaInfo))
    }

    internal fun runAuth(observable: Observable<AuthResult>) {
        // Read once, before subscribing, so the token that gets ignored is the one current when
        // runAuth is called.
        val accessToken = superappAuth.getAuth().accessToken
        val observableWithoutTokens = observable
            .doOnSubscribe { superappApi.ignoreAccessToken(accessToken) }
            .doOnDispose { superappApi.ignoreAccessToken(null) }

        val observer = observableWithoutTokens.subscribe(
            { authResult -> onSuccess(authResult) },
            { throwable ->
                // Unwrap context wrappers until the hosting FragmentActivity is found
                val activity = bridge.presenter?.view?.activity()?.let { viewContext ->
                    var context: Context = viewContext
                    // Walks the baseContext chain and stops at the first FragmentActivity or the
                    // first context that is not a wrapper. For example, a ContextThemeWrapper
                    // around the activity is unwrapped in one step.
                    while (context !is FragmentActivity && context is ContextWrapper) {
                        context = context.baseContext
                    }
                    context as? FragmentActivity
                }
                if (activity == null) {
                    VKCLogger.e("Activity is null, wtf?")
                    onError(throwable)
                } else {
                    // Retries pass back through runAuth, so each retried observable gets its own
                    // token override and disposal binding.
                    val errorHandler = VkInternalErrorHandler(activity) { authObservable -> runAuth(authObservable) }
                    val patchedThrowable = if (throwable is AuthException.DeactivatedUserException) {
                        // Rebuilt so the exception carries this delegate's authCredentials
                        // together with the original access token.
                        AuthException.DeactivatedUserException(throwable.accessToken, authCredentials)
                    } else {
                        throwable
                    }
                    if (!errorHandler.handleInternalError(patchedThrowable, authMetaInfo, ::onSuccess, ::onUserDenied)) {
                        onError(patchedThrowable)
                    }
                }
            }
        )
        // Binds the subscription to the presenter's view. Disposal fires doOnDispose, which clears
        // the ignored token.
        observer.disposeOnDestroyOf(bridge.presenter?.view)
    }

    internal fun onSuccess(authResult: AuthResult) {
        superappApi.ignoreAccessToken(null)
        // The page is notified before authSuccessListener runs.
        bridge.sendEventSuccess(JsApiMethodType.AUTH_BY_EXCHANGE_TOKEN, BaseWebBridge.createSuccessData())
        authSuccessListener(authResult)
    }

    private fun onError(throwable: Throwable) {
        superappApi.ignoreAccessToken(null)
        bridge.sendEventFailed(JsApiMethodType.AUTH_BY_EXCHANGE_TOKEN, throwable)
    }

    internal fun onUserDenied() {
        superappApi.ignoreAccessToken(null)
        bridge.sendEventFailed(JsApiMethodType.AUTH_BY_EXCHANGE_TOKEN, VkAppsErrors.Client.USER_DENIED)
    }
}
