/*
 * Drives a screen that moves a signed-in user onto a VK account, starting from a name, avatar and
 * token passed to init. init builds one immutable State, which is later replaced through copy.
 * loadUsers fetches user info for the token and the cached silent-auth users together, merges them
 * into one list and selects the first entry. continueButtonCLick then signs in silently, opens
 * password entry, validates the phone or starts a new account, depending on the chosen user and
 * the flow type. init must run before anything reads state, and every subscription is gathered in
 * one CompositeDisposable that onDestroy releases.
 */
package com.vk.auth.ui.odnoklassniki

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.ValidatePhoneHelper
import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.error.common.CommonApiError
import com.vk.auth.delegates.password.VkNeedPasswordRouter
import com.vk.auth.delegates.validatephone.VkValidatePhoneRouter
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.ui.fastlogin.VkSilentAuthHandler
import com.vk.auth.ui.password.askpassword.VkAskPasswordData
import com.vk.auth.ui.password.askpassword.VkcMigrationPasswordForLoginData
import com.vk.core.extensions.addTo
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.api.dto.auth.FlowType
import com.vk.superapp.api.dto.auth.GetUserInfoByPhone
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException

internal class OdnoklassnikiToVkcPresenter(
    private val context: Context,
    private val view: OdnoklassnikiToVkcContract.View
) : OdnoklassnikiToVkcContract.Presenter {

    /**
     * Forwards the silent-auth handler's events to the view: each error goes through its
     * CommonApiError with a toast of the message, the progress events switch the button's loading
     * indicator, and reloadUser reruns the whole user load.
     */
    private class HandlerCallback(
        private val presenter: OdnoklassnikiToVkcPresenter
    ) : VkSilentAuthHandler.VkSilentAuthHandlerCallback() {

        override fun onCommonError(
            error: Throwable,
            errorMessage: String,
            commonError: CommonApiError
        ) {
            commonError.show { presenter.view.showToast(errorMessage) }
        }

        override fun onExchangeSilentTokenError(
            errorMessage: String,
            commonError: CommonApiError,
            errorTitleResId: Int
        ) {
            commonError.show { presenter.view.showToast(errorMessage) }
        }

        override fun onHideProgress() {
            presenter.view.showButtonLoading(show = false)
        }

        override fun onNetworkError(
            error: IOException,
            errorMessage: String,
            commonError: CommonApiError
        ) {
            commonError.show { presenter.view.showToast(errorMessage) }
        }

        override fun onShowProgress() {
            presenter.view.showButtonLoading(show = true)
        }

        /**
         * Reloading rebuilds the user list and replaces sid, flowType and maskedPhone in state.
         */
        override fun reloadUser() {
            presenter.loadUsers()
        }
    }

    /**
     * Called when silent auth needs a password; it keeps the new sid and opens password entry for
     * the chosen user.
     */
    private class MigrationCallback(
        private val presenter: OdnoklassnikiToVkcPresenter
    ) : VkSilentAuthHandler.VkcMigrationCallback {
        override fun onPasswordRequired(sid: String) {
            // The sid is stored before the password screen reads it back, so the screen gets the
            // sid from this callback rather than the one from loadUsers.
            presenter.state = presenter.state.copy(sid = sid)
            val user =
                presenter.state.userList.first(UserInfo::chosen)
            presenter.passwordRouter.openEnterPassword(
                VkcMigrationPasswordForLoginData(
                    presenter.state.sid ?: "",
                    VkAskPasswordData.User(user.fullName, user.phone, user.avatarUrl)
                )
            )
        }
    }

    /**
     * Lazy, so the view creates the delegate only on first access through
     * commonApiErrorViewDelegate.
     */
    private val commonApiErrorDelegate = lazy {
        view.createCommonApiErrorViewDelegate()
    }
    private val passwordRouter = VkNeedPasswordRouter(context, null)
    private val validatePhoneRouter = VkValidatePhoneRouter(context, false, null)

    override val commonApiErrorViewDelegate: CommonApiErrorViewDelegate
        get() = commonApiErrorDelegate.value

    /**
     * Built during construction, so the presenter needs a context that is, or wraps, a
     * FragmentActivity; otherwise the !! throws NullPointerException.
     */
    private val silentAuthHandler: VkSilentAuthHandler = run {
        // Unwrap context wrappers until the hosting FragmentActivity is reached
        var baseContext: Context = context
        // Stops at the first FragmentActivity or at a context that is not a ContextWrapper.
        while (baseContext !is FragmentActivity && baseContext is ContextWrapper) {
            baseContext = baseContext.baseContext
        }
        val activity = (baseContext as? FragmentActivity)!!
        VkSilentAuthHandler(activity, createHandlerCallback()).apply {
            migrationCallback = createMigrationCallback()
        }
    }

    private val disposable = CompositeDisposable()
    /**
     * Reading state before init throws UninitializedPropertyAccessException.
     */
    lateinit var state: OdnoklassnikiToVkcContract.State

    private fun createHandlerCallback() = HandlerCallback(this)

    private fun createMigrationCallback() = MigrationCallback(this)

    override fun init(
        fullName: String,
        serviceName: String,
        avatarUrl: String,
        serviceSmallImage: Bitmap?,
        sakToken: String
    ) {
        // sid, flowType and maskedPhone stay null and the list stays empty until loadUsers
        // succeeds.
        state = OdnoklassnikiToVkcContract.State(
            mainUserInfo = VkcMigrationUserInfo(
                fullName = fullName,
                serviceName = serviceName,
                avatarUrl = avatarUrl,
                serviceSmallImage = serviceSmallImage
            ),
            sakToken = sakToken,
            userList = emptyList(),
            sid = null,
            flowType = null,
            maskedPhone = null
        )

        VkClientAuthLib.updateProvidersAmount()

        loadUsers()
        // Bus events map to loginWithAnotherPhone and onUserChosen; the subscription joins the
        // composite so onDestroy ends it.
        extendedFragmentBus.events.subscribe { event ->
            when (event) {
                is Event.LogInEvent -> loginWithAnotherPhone()
                is Event.ChoseUserEvent -> onUserChosen(event.user)
            }
        }.addTo(disposable)
    }

    /**
     * Emits exactly once, after updateCache calls back: the cached list, or an empty list if it is
     * null, then completion, so zip receives a single item.
     */
    private fun emitCachedSilentUsers(emitter: ObservableEmitter<List<SilentAuthInfo>>) {
        VkClientAuthLib.vkSilentAuthInfoProvider.updateCache { _ ->
            emitter.onNext(VkClientAuthLib.vkSilentAuthInfoProvider.cachedUsers.orEmpty())
            emitter.onComplete()
        }
    }

    override fun loadUsers() {
        view.showLoadingState(state)
        RegistrationFunnel.onVkcMigrationLoading()

        val userInfoObservable = superappApi.auth.getUserInfoByToken(state.sakToken)
        val cachedSilentUsers = Observable.create(::emitCachedSilentUsers)

        // zip waits for both sources and pairs their first items through UserListMerger; the work
        // runs on the io scheduler, and results arrive on the main thread, where state and the
        // view are updated.
        Observable.zip(userInfoObservable, cachedSilentUsers, UserListMerger)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithApiErrorHandle({ (mainUserInfo, userList) ->
                // Update State
                state = state.copy(
                    sid = mainUserInfo.sid,
                    flowType = mainUserInfo.flowType,
                    maskedPhone = mainUserInfo.maskedPhone,
                    userList = userList
                )

                // The merger puts silent users first, so a silent user is selected if one exists;
                // an empty list leaves nothing chosen. onUserChosen already calls showResult, so
                // the view is updated twice.
                userList.firstOrNull()?.let { onUserChosen(it) }

                view.showResult(state)
            }, { commonApiError ->
                val apiException = commonApiError.error
                // Only a VKApiExecutionException with OK_INVALID_TOKEN_CODE leads to the
                // invalid-token screen; every other failure, network errors included, gets the
                // generic error state. Both paths then show the common error.
                if (apiException is VKApiExecutionException && apiException.code == OK_INVALID_TOKEN_CODE) {
                    RegistrationFunnel.vkcMigrationTokenError()
                    view.showInvalidTokenError()
                } else {
                    RegistrationFunnel.vkcMigrationNetworkError()
                    view.showErrorState()
                }
                commonApiError.show()
            }).addTo(disposable)
    }

    /**
     * A chosen user with silent-auth info signs in directly. Otherwise the choice follows the
     * flowType stored by loadUsers.
     */
    override fun continueButtonCLick() {
        // Fast Login
        val user = state.userList.first { it.chosen }

        val silentAuthInfo = user.silentUser
        if (silentAuthInfo != null) {
            silentAuthHandler.authUser(silentAuthInfo, VkAuthMetaInfo.EMPTY)
            return
        }

        // Migration pipeline
        when (state.flowType) {
            // PASSWORD opens password entry, VERIFIED_PHONE validates the phone, and any other
            // value, null included, starts the new-account flow with the current sid.
            FlowType.PASSWORD -> {
                passwordRouter.openEnterPassword(
                    VkcMigrationPasswordForLoginData(
                        state.sid ?: "",
                        VkAskPasswordData.User(user.fullName, user.phone, user.avatarUrl)
                    )
                )
            }
            FlowType.VERIFIED_PHONE -> validatePhone()
            else -> view.startNewAccFlow(state.sid)
        }
    }

    /**
     * Requests phone validation for the stored sid and shows button loading from subscribe until
     * the request finishes. Success continues to the verified-phone flow; failure shows the error
     * state and the error's message.
     */
    private fun validatePhone() {
        val authModel = VkClientAuthLib.authModel
        val disposable = ValidatePhoneHelper
            .validatePhone(
                ValidatePhoneHelper.ValidationInfo(
                    state.sid,
                    "",
                    authModel.libverifyInfo.useLibverify
                )
            )
            .doOnSubscribe { view.showButtonLoading(true) }
            .doFinally { view.showButtonLoading(false) }
            .subscribeWithApiErrorHandle({ startVerifiedPhoneFlow(state.sid!!) }, { commonApiError ->
                val error = commonApiError.error
                view.showErrorState()
                commonApiError.show { view.showToast(error.message.orEmpty()) }
            })
        // The local val shadows the field, so this. adds it to the presenter's composite.
        disposable.addTo(this.disposable)
    }

    /**
     * Builds phone screen data with an empty phone, the masked phone from state and the sid, and
     * hands it to the validate-phone router, reusing the sid as the external scenario.
     */
    private fun startVerifiedPhoneFlow(sid: String) {
        val phone = VerificationScreenData.Phone(
            phone = "",
            mask = state.maskedPhone ?: "",
            sid = sid,
            canStartWithPhone = true
        )

        val passwordInfo = VkValidatePhoneRouterInfo(
            areYouFromButton = true,
            screenData = phone,
            externalScenario = phone.sid,
            serviceToken = null,
            authMetaInfo = VkAuthMetaInfo()
        )

        ValidatePhoneHelper.routing(validatePhoneRouter, passwordInfo)
    }

    override fun onUserChosen(user: UserInfo) {
        // Marks as chosen each entry equal to user and clears the rest; for example, choosing B in
        // [A, B] gives [A chosen=false, B chosen=true].
        state = state.copy(userList = state.userList.map { it.copy(chosen = it == user) })
        view.showResult(state)
    }

    /**
     * Drops the first userToDrop entries; with 5 users and 2 dropped, the last 3 are returned, and
     * a count of the size or more returns an empty list.
     */
    override fun getUserListForExtendedFragment(userToDrop: Int) = state.userList.drop(userToDrop)

    override fun loginWithAnotherPhone() {
        RegistrationFunnel.vkcMigrationNewUserScreen()
        // sid may still be null here if loadUsers has not succeeded.
        view.startNewAccFlow(state.sid)
    }

    override fun onDestroy() {
        // Cancels the user load, the validation request and the bus subscription; a disposed
        // CompositeDisposable also disposes anything added to it later.
        disposable.dispose()
    }

    /**
     * Combiner for the zip in loadUsers. Converted silent users come first, and the main user is
     * appended if parsing gives one. The found counts go to the funnel; for example, 2 silent
     * users plus a main user give a list of 3 and report (2, 1).
     */
    private object UserListMerger :
        Function2<GetUserInfoByPhone, List<SilentAuthInfo>, Pair<GetUserInfoByPhone, List<UserInfo>>> {
        override fun invoke(
            mainUserInfo: GetUserInfoByPhone,
            silentUsers: List<SilentAuthInfo>
        ): Pair<GetUserInfoByPhone, List<UserInfo>> {
            val userList = mutableListOf<UserInfo>()
            val silentUserList = OkParserUtils.silentToUsers(silentUsers)
            val mainUser = OkParserUtils.mainInfoToUser(mainUserInfo)
            // silent users should be shown first, main user should be last
            userList.addAll(silentUserList)
            if (mainUser != null) userList += mainUser

            if (userList.isEmpty()) {
                // A null isOldPhone is reported as false.
                RegistrationFunnel.vkcMigrationNoAccounts(mainUserInfo.isOldPhone ?: false)
            } else {
                RegistrationFunnel.vkcMigrationAccountsFound(silentUserList.size, if (mainUser != null) 1 else 0)
            }

            return mainUserInfo to userList
        }
    }

    private companion object {
        /**
         * Error code that loadUsers treats as an invalid token.
         */
        const val OK_INVALID_TOKEN_CODE: Int = 1115
    }
}
