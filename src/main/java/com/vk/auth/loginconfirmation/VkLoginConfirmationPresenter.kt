/*
 * Drives a screen where a logged-in user allows or denies a pending sign-in request identified by
 * notifyInfoId. On attach it either closes the screen for a logged-out user or loads the request.
 * The returned status picks either a full-screen status or a detail view with device, place and
 * time rows. Allow and deny both post the decision through confirmInstantAuth, which clears button
 * progress when the call ends and holds IO failures back until at least one second has passed.
 * Every subscription is added to one CompositeDisposable.
 */
package com.vk.auth.loginconfirmation

import android.content.Context
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.common.R
import com.vk.auth.commonerror.helper.ShowInputErrorHelper
import com.vk.auth.main.AuthStatSender
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.core.extensions.addTo
import com.vk.core.extensions.firstCharToUpper
import com.vk.superapp.api.dto.restore.VkRestoreConfirmInstantResult
import com.vk.superapp.api.dto.restore.VkRestoreInstantAuth
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.core.utils.TimeUtils
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class VkLoginConfirmationPresenter(
    private val context: Context,
    private val notifyInfoId: Int
) : BaseAuthPresenter<VkLoginConfirmationContract.View>(), VkLoginConfirmationContract.Presenter {

    /**
     * Collects the subscriptions made by loading, allowing and denying, including repeated ones
     * from reload and retry.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun getAuthScreen(): AuthStatSender.Screen {
        return AuthStatSender.Screen.UNKNOWN
    }

    override fun attachView(view: VkLoginConfirmationContract.View) {
        super.attachView(view)

        // The request is fetched only for a logged-in user; otherwise the screen closes without
        // any network call.
        if (superappAuth.isLoggedIn()) {
            loadData()
        } else {
            view.closeScreen()
        }
    }

    /**
     * Reload calls this too, so screen progress is shown again on each subscription. Statuses
     * other than the three handled below leave the view unchanged.
     */
    private fun loadData() {
        superappApi.vkRestore
            .getInstantAuthByNotifyInfo(notifyInfoId)
            .doOnSubscribe { view?.showScreenProgress() }
            .subscribeWithApiErrorHandle(
                onSuccess = { instantAuth ->
                    when (instantAuth.status) {
                        VkRestoreInstantAuth.Status.ALREADY_ALLOWED -> {
                            view?.showFullScreenStatus(VkLoginConfirmationStatusType.ALREADY_ALLOWED)
                        }
                        VkRestoreInstantAuth.Status.ALREADY_DENIED -> {
                            view?.showFullScreenStatus(VkLoginConfirmationStatusType.ALREADY_DENIED)
                        }
                        // Only a request that still awaits a decision shows the user header and
                        // detail rows.
                        VkRestoreInstantAuth.Status.WAIT_CONFIRMATION -> {
                            parseDetailInfo(instantAuth)
                        }
                        else -> {}
                    }
                },
                onError = {
                    if ((it.error as? VKApiExecutionException)?.code == 104) {
                        it.show {
                            view?.showFullScreenStatus(VkLoginConfirmationStatusType.UNKNOWN_CONFIRMATION)
                        }
                        return@subscribeWithApiErrorHandle
                    }

                    view?.showDataError()
                    it.show()
                },
                inputDelegate = ShowInputErrorHelper(
                    onCodeNotFound = {
                        view?.showFullScreenStatus(VkLoginConfirmationStatusType.UNKNOWN_CONFIRMATION)
                    }
                )
            ).addTo(compositeDisposable)
    }

    /**
     * Only SUCCESS maps to SUCCESS_ALLOW, and any other result is shown as ALREADY_CONFIRMED. On
     * failure the ERROR_ALLOW status is shown, and its button retries through
     * onStatusButtonClicked.
     */
    override fun onAllowClicked() {
        confirmInstantAuth(allow = true)
            .doOnSubscribe { view?.showAllowButtonProgress() }
            .subscribeWithApiErrorHandle(
                onSuccess = {
                    val statusType = when (it) {
                        VkRestoreConfirmInstantResult.SUCCESS -> {
                            VkLoginConfirmationStatusType.SUCCESS_ALLOW
                        }
                        else -> {
                            VkLoginConfirmationStatusType.ALREADY_CONFIRMED
                        }
                    }
                    view?.showFullScreenStatus(statusType)
                },
                onError = {
                    view?.showFullScreenStatus(VkLoginConfirmationStatusType.ERROR_ALLOW)
                    VKCLogger.e(it.error)
                    it.show()
                }
            ).addTo(compositeDisposable)
    }

    /**
     * Mirrors onAllowClicked with allow set to false, mapping SUCCESS to SUCCESS_DENY and failures
     * to ERROR_DENY.
     */
    override fun onDenyClicked() {
        confirmInstantAuth(allow = false)
            .doOnSubscribe { view?.showDenyButtonProgress() }
            .subscribeWithApiErrorHandle(
                onSuccess = {
                    val statusType = when (it) {
                        VkRestoreConfirmInstantResult.SUCCESS -> {
                            VkLoginConfirmationStatusType.SUCCESS_DENY
                        }
                        else -> {
                            VkLoginConfirmationStatusType.ALREADY_CONFIRMED
                        }
                    }
                    view?.showFullScreenStatus(statusType)
                },
                onError = {
                    view?.showFullScreenStatus(VkLoginConfirmationStatusType.ERROR_DENY)
                    VKCLogger.e(it.error)
                    it.show()
                }
            ).addTo(compositeDisposable)
    }

    override fun onReloadDataClicked() {
        loadData()
    }

    /**
     * The two error statuses restore the content and resend the same decision. Every other status
     * closes the screen.
     */
    override fun onStatusButtonClicked(statusType: VkLoginConfirmationStatusType) {
        when (statusType) {
            VkLoginConfirmationStatusType.ERROR_ALLOW -> {
                view?.showScreenContent()
                onAllowClicked()
            }
            VkLoginConfirmationStatusType.ERROR_DENY -> {
                view?.showScreenContent()
                onDenyClicked()
            }
            else -> view?.closeScreen()
        }
    }

    /**
     * Because doFinally also runs on error and on dispose, the button progress started by either
     * click is always hidden here.
     */
    private fun confirmInstantAuth(allow: Boolean): Single<VkRestoreConfirmInstantResult> {
        return superappApi.vkRestore
            .confirmInstantAuthByNotify(notifyInfoId, allow)
            .withLoadingTime()
            .doFinally { view?.hideButtonProgress() }
    }

    // IO errors are delivered no sooner than one second after subscription
    private fun Single<VkRestoreConfirmInstantResult>.withLoadingTime(): Single<VkRestoreConfirmInstantResult> {
        // Each call to withLoadingTime captures its own variable, which is stamped when the
        // returned Single is subscribed.
        var startLoadingTime = 0L
        return doOnSubscribe { startLoadingTime = System.currentTimeMillis() }
            .onErrorResumeNext {
                var errorSingle = Single.error<VkRestoreConfirmInstantResult>(it)
                if (VkAuthErrorsUtils.isIOError(it)) {
                    // The remaining time is the part of one second not yet spent. For example, a
                    // failure after 300 ms is delayed by 700 ms. Passing true as the third
                    // argument makes delay hold back the error as well.
                    errorSingle = errorSingle.delay(
                        1000 - (System.currentTimeMillis() - startLoadingTime),
                        TimeUnit.MILLISECONDS,
                        true
                    )
                }
                // The delay runs off the main thread, so observeOn brings the error back to the
                // main thread for the view callbacks. Non-IO errors pass through here without a
                // delay.
                errorSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
    }

    /**
     * Builds up to three rows. Device and place rows are dropped when their value is null or
     * blank, and the time row only when it is null. The time is converted with toInt, formatted as
     * a relative date and capitalized.
     */
    private fun parseDetailInfo(instantAuth: VkRestoreInstantAuth) {
        val infoItems = listOf(
            instantAuth.deviceName?.let {
                VkLoginConfirmationContract.InfoItem(
                    title = context.getString(R.string.vk_login_confirmation_device),
                    subtitle = it
                )
            }?.takeIf { it.subtitle.isNotBlank() },
            instantAuth.place?.let {
                VkLoginConfirmationContract.InfoItem(
                    title = context.getString(R.string.vk_login_confirmation_place),
                    subtitle = it
                )
            }?.takeIf { it.subtitle.isNotBlank() },
            instantAuth.time?.let {
                VkLoginConfirmationContract.InfoItem(
                    title = context.getString(R.string.vk_login_confirmation_time),
                    subtitle = TimeUtils.langDateRelative(it.toInt(), context.resources).firstCharToUpper()
                )
            }
        ).filterNotNull()

        // The user header is shown before the detail rows, even when every row was filtered out.
        view?.showUserInfo(instantAuth.photo, instantAuth.fullName, instantAuth.city)
        view?.showDetailInfo(infoItems)
    }

    companion object
}
