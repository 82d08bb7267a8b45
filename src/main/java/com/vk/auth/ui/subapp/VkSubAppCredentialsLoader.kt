/*
 * Authenticates the user with a superapp token when profile data is present, then fetches
 * credentials for one sub app and reports the outcome through a single Result callback.
 * authAndLoadCredentialsForApp fails at once on null data. Otherwise it hands the profile and
 * token to a SAT authenticator delegate, and only that delegate's success path starts
 * loadCredentialsForApp. The credentials request shows the loading dialog on subscribe and
 * dismisses it on termination. Its subscription joins the caller's CompositeDisposable, which is
 * also passed to authBySAT.
 */
package com.vk.auth.ui.subapp

import androidx.fragment.app.FragmentActivity
import com.vk.auth.passport.VkPassportContract
import com.vk.auth.satauth.VkSatAuthenticatorContract
import com.vk.auth.satauth.VkSatAuthenticatorDelegate
import com.vk.auth.satauth.VkSatAuthenticatorView
import com.vk.core.extensions.addTo
import com.vk.silentauth.SilentAuthInfo
import com.vk.silentauth.SilentAuthInfoUtils
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.ui.VkDelayedProgressDialog
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Хелпер для авторизации пользователя и получения credentials для сабаппа.
 * Перед получением credentials происходит авторизация по сат токену, если данных профиля нет,
 * происходит ошибка "ProfileProviderData is null (user isn't logged in and superappToken is null)"
 * @param activity [FragmentActivity] - активити, в которой происходит работа с лоадингом и получением токенов.
 * @param subAppId [Long] - id сабаппа.
 * @param loadingDialog [VkDelayedProgressDialog] - диалог загрузки.
 */
class VkSubAppCredentialsLoader(
    private val activity: FragmentActivity,
    private val subAppId: Long,
    private val loadingDialog: VkDelayedProgressDialog
) {

    fun authAndLoadCredentialsForApp(profileProviderData: VkPassportContract.ProfileProviderData?, compositeDisposable: CompositeDisposable, resultCallback: (Result<SilentAuthInfo>) -> Unit) {
        // Missing profile data fails immediately, before any authenticator is built or the dialog
        // is shown, so the callback runs synchronously here.
        if (profileProviderData == null) {
            resultCallback(
                Result.failure(
                    NullPointerException(
                        "ProfileProviderData is null (user isn't logged in and superappToken is null)"
                    )
                )
            )
        } else {
            // A fresh delegate and view bound to the activity are created on every call, so calls
            // share no authenticator state.
            val authDelegate = VkSatAuthenticatorDelegate(VkSatAuthenticatorView(activity))
            authDelegate.authBySAT(
                VkPassportContract.PassportData.OldPassport(
                    profileProviderData.profileData,
                    profileProviderData.superappToken
                ),
                object : VkSatAuthenticatorContract.Callback {
                    // When token auth fails, credentials are never requested and the caller gets
                    // an IllegalStateException instead.
                    override fun onFail() {
                        resultCallback(
                            Result.failure(
                                IllegalStateException(
                                    "User is not logged in, and it was not possible to auth by the superappToken"
                                )
                            )
                        )
                    }

                    // Credentials load only after successful auth, reusing the same disposable
                    // container and callback, so the callback fires exactly once on this path.
                    override fun onSuccess() {
                        loadCredentialsForApp(compositeDisposable, resultCallback)
                    }
                },
                compositeDisposable
            )
        }
    }

    private fun loadCredentialsForApp(disposable: CompositeDisposable, callback: (Result<SilentAuthInfo>) -> Unit) {
        // The request is scoped to subAppId given in the constructor; any error or value ends up
        // in the callback, never thrown.
        superappApi.auth.getCredentialsForApp(subAppId)
            .doOnSubscribe { loadingDialog.show() }
            .doOnTerminate { loadingDialog.dismiss() }
            .subscribe(
                { appCredentials ->
                    val credentials = appCredentials.firstOrNull()
                    // Only the first returned credential is used; an empty list yields null here.
                    val silentAuthInfo = credentials?.let {
                        SilentAuthInfoUtils.createSilentAuthInfo(
                            credentials.token,
                            credentials.uuid,
                            credentials.ttlSeconds
                        )
                    }
                    // An empty credentials list is reported as a failure rather than a success
                    // with no data.
                    if (silentAuthInfo == null) {
                        callback(Result.failure(IllegalStateException("Can't get credentials for sub app")))
                    } else {
                        callback(Result.success(silentAuthInfo))
                    }
                },
                {
                    // Request errors are forwarded unchanged to the caller.
                    callback(Result.failure(it))
                }
            )
            .addTo(disposable)
    }
}
