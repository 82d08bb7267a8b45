/*
 * Decides whether the token in the passport data belongs to a user other than the one signed in,
 * and if so signs that user in. The first authBySAT loads passport data and passes it to the
 * second, which compares the token's user id with the current auth id and then looks for a
 * silent-auth entry with the same user hash. A match goes to the silent-auth handler; a missing
 * hash, no match or a lookup error falls back to validating the token through the model, which
 * leads to the password screen or to phone validation. Every subscription is added to the caller's
 * CompositeDisposable, so clearing it cancels the whole chain.
 */
package com.vk.auth.satauth

import com.vk.auth.api.models.AuthResult
import com.vk.auth.commonerror.CommonApiErrorHandler
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.delegates.VkAuthDelegateCallback
import com.vk.auth.delegates.password.VkNeedPasswordContract
import com.vk.auth.delegates.password.VkNeedPasswordDelegate
import com.vk.auth.delegates.validatephone.VkValidatePhoneContract
import com.vk.auth.delegates.validatephone.VkValidatePhoneDelegate
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.passport.VkPassportContract
import com.vk.auth.passport.VkPassportModel
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.ui.fastlogin.VkSilentAuthHandler
import com.vk.auth.ui.password.askpassword.VkAskPasswordData
import com.vk.auth.ui.password.askpassword.VkAskPasswordSATLoginData
import com.vk.core.extensions.addTo
import com.vk.core.util.Optional
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.SuperappBrowserCore
import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * If no router is passed, the default one is built from view.activity, and checkNotNull throws
 * IllegalStateException when that activity is null.
 */
class VkSatAuthenticatorDelegate(
    internal val view: VkSatAuthenticatorContract.View,
    private val router: VkSatAuthenticatorContract.Router = VkSatAuthenticatorRouter(checkNotNull(view.activity)),
    private val model: VkPassportModel = VkPassportModel(),
    internal val onProfileInfoReloadListener: ((data: VkPassportContract.PassportData) -> Unit)? = null
) : CommonApiErrorHandler {

    /**
     * Lazy, so the view's error delegate is created only when error handling first needs it, not
     * at construction.
     */
    override val commonApiErrorViewDelegate: CommonApiErrorViewDelegate by lazy {
        view.createCommonApiErrorViewDelegate()
    }

    /**
     * Forwards every view call to this delegate's view and shares the same router, so phone
     * validation shows progress and errors on the same screen.
     */
    private val validatePhoneDelegate = VkValidatePhoneDelegate(object : VkValidatePhoneContract.View {

        override fun createCommonApiErrorViewDelegate(): CommonApiErrorViewDelegate {
            return view.createCommonApiErrorViewDelegate()
        }

        override fun showErrorDialog(message: String) {
            view.showErrorDialog(message)
        }

        override fun showErrorToast(message: String) {
            view.showErrorToast(message)
        }

        override fun showProgress(show: Boolean) {
            view.showProgress(show)
        }

    }, router)

    /**
     * Only opening the password screen is needed, and it goes through the shared router.
     */
    private val needPasswordDelegate = VkNeedPasswordDelegate(object : VkNeedPasswordContract.Router {
        override fun openEnterPassword(data: VkAskPasswordData) {
            router.openEnterPassword(data)
        }
    })

    /**
     * Runs synchronously; authBySAT calls it inside fromCallable on the computation scheduler, so
     * the provider is not read on the subscribing thread.
     */
    private fun loadSilentAuthInfos(): List<SilentAuthInfo> {
        return VkClientAuthLib.vkSilentAuthInfoProvider.getSilentAuthInfos()
    }

    /**
     * reloadData is handed to model.loadData; on failure the error is logged, the caller gets
     * onFail and the error is then shown.
     */
    fun authBySAT(
        reloadData: Boolean,
        callback: VkSatAuthenticatorContract.Callback,
        disposables: CompositeDisposable
    ) {
        view.wrapProgress(model.loadData(reloadData))
            .subscribeWithApiErrorHandle(
                onSuccess = { data: VkPassportContract.PassportData ->
                    authBySAT(data, callback, disposables)
                },
                onError = { e ->
                    VKCLogger.e(e.error)
                    callback.onFail()
                    e.show()
                }
            )
            .addTo(disposables)
    }

    /**
     * With no token, or a token for the user already signed in, the caller gets onSuccess at once
     * without any request.
     */
    fun authBySAT(
        shownData: VkPassportContract.PassportData,
        callback: VkSatAuthenticatorContract.Callback,
        disposables: CompositeDisposable
    ) {
        val authCallback = AuthCallbackAdapter(callback)

        val superappToken = shownData.superappToken
        val info = shownData.profileShortInfo
        val hash = info.userHash
        // A missing payload gives a null uid, which differs from any non-null current id and so
        // leads to authentication.
        val uid = info.payload?.userId

        if (superappToken != null) {
            val currentUid = superappAuth.getAuth().userId

            // Only a token for another user than the current one needs authentication
            if (currentUid != uid) {
                // With no hash the silent-auth lookup cannot match anything, so it goes straight
                // to token validation.
                if (hash.isNullOrEmpty()) {
                    VKCLogger.e("Wtf, there is no user hash?")
                    onUserNotFound(shownData, authCallback, disposables)
                } else {
                    // find returns null when no entry has the hash, and an RxJava 3 Single cannot
                    // emit null, so the result is wrapped in Optional and unwrapped in subscribe.
                    Single.fromCallable { loadSilentAuthInfos() }
                        .let { view.wrapProgress(it) }
                        .subscribeOn(SuperappBrowserCore.computationScheduler)
                        .map { infos: List<SilentAuthInfo> ->
                            Optional.of(infos.find { it.userHash == hash })
                        }
                        .subscribe({ u: Optional<SilentAuthInfo?> ->
                            val user = u.value
                            if (user != null) {
                                VKCLogger.d("User was found!")
                                onUserFound(user, authCallback, disposables)
                            } else {
                                VKCLogger.e("User wasn't found! (no error)")
                                onUserNotFound(shownData, authCallback, disposables)
                            }
                        }, { e: Throwable ->
                            VKCLogger.e("User wasn't found!", e)
                            // A failed lookup is treated the same as no match.
                            onUserNotFound(shownData, authCallback, disposables)
                        })
                        .addTo(disposables)
                }
            } else {
                VKCLogger.d("uid in SAT = uid un VKC")
                callback.onSuccess()
            }
        } else {
            VKCLogger.d("There is no SAT!")
            callback.onSuccess()
        }
    }

    private fun onUserFound(
        info: SilentAuthInfo,
        callback: AuthCallbackAdapter,
        disposables: CompositeDisposable
    ) {
        val silentCallback = VkSatSilentAuthCallback(view, callback)
        VkSilentAuthHandler(view.activity, silentCallback)
            .authUser(info, VkAuthMetaInfo(silentAuthSource = SilentAuthSource.INTERNAL))
            .addTo(disposables)
    }

    private fun onUserNotFound(
        data: VkPassportContract.PassportData,
        callback: AuthCallbackAdapter,
        disposables: CompositeDisposable
    ) {
        // Pairs the profile with its token for validateSAT; the result is destructured into the
        // response and the profile data returned with it.
        val tokenData = VkPassportContract.ProfileProviderData(data.profileShortInfo, data.superappToken)
        // Like the other subscriptions here, this one is added to the disposables, so clearing
        // them cancels it.
        view.wrapProgress(model.validateSAT(tokenData))
            .subscribeWithApiErrorHandle(
                { (response, profileData) ->
                    if (response.needPassword) {
                        // Uses the profile returned by validation, not the one from the shown
                        // data.
                        onNeedPassword(response.sid, profileData.profileShortInfo, callback)
                    } else {
                        onNotNeedPassword(response.sid, response.phone, callback, disposables)
                    }
                },
                { commonError ->
                    callback.onError(commonError.error)
                    // The caller is told of the failure before the error is shown.
                    commonError.show()
                }
            )
            .addTo(disposables)
    }

    internal fun onNeedPassword(
        sid: String,
        profile: ProfileShortInfo,
        callback: AuthCallbackAdapter
    ) {
        // Only name, phone and the 200 px photo are carried to the password screen.
        val user = VkAskPasswordData.User(profile.fullName, profile.phone, profile.photo200)
        val data = VkAskPasswordSATLoginData(sid, user)
        needPasswordDelegate.onNeedPassword(data, callback)
    }

    internal fun onNotNeedPassword(
        sid: String,
        phone: String?,
        callback: AuthCallbackAdapter,
        disposables: CompositeDisposable
    ) {
        // Without a phone number there is nothing to validate, so onError() with a null error ends
        // in the caller's onFail.
        if (phone.isNullOrEmpty()) {
            callback.onError()
        } else {
            val screenData = VerificationScreenData.Phone("", phone, sid)
            // The returned disposable joins the caller's, so clearing them cancels phone
            // validation as well.
            validatePhoneDelegate.validatePhone(
                screenData,
                VkAuthMetaInfo(silentAuthSource = SilentAuthSource.INTERNAL),
                false,
                callback
            ).addTo(disposables)
        }
    }

    /**
     * Drops the AuthResult and the error: any success becomes onSuccess() and any error, null
     * included, becomes onFail().
     */
    internal class AuthCallbackAdapter(private val callback: VkSatAuthenticatorContract.Callback) : VkAuthDelegateCallback {
        override fun onSuccess(authResult: AuthResult) {
            callback.onSuccess()
        }

        override fun onError(e: Throwable?) {
            callback.onFail()
        }
    }
}
