/*
 * Drives phone validation for an auth session: a server check result becomes one of four outcomes
 * (validate at once, route to phone entry, show a confirmation dialog, or report a skip to every
 * AuthLib callback), and any other result is reported as an API error. Dialog buttons then lead to
 * validation, change-phone routing, a server-side skip, logout or an unlink warning. Each request
 * is an RxJava single, optionally wrapped in the view's progress indicator and added to the shared
 * CompositeDisposable, so disposing it cancels pending work. attachView must run before anything
 * touches the view.
 */
package com.vk.auth.validation.internal

import com.vk.auth.ValidatePhoneHelper
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthLib
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.validation.VkChangePhoneRouterInfo
import com.vk.auth.validation.VkExtraValidationRouter
import com.vk.auth.validation.VkPhoneValidationCompleteResult
import com.vk.auth.validation.VkPhoneValidationErrorReason
import com.vk.auth.validation.VkValidatePhoneInfo
import com.vk.auth.validation.VkValidateRouterInfo
import com.vk.auth.validation.internal.PhoneValidationContract.SkipBehaviour
import com.vk.core.extensions.addTo
import com.vk.superapp.bridges.LogoutReason
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PhoneValidationPresenter(
    internal val router: VkExtraValidationRouter,
    private val disposables: CompositeDisposable,
    internal val validationErrorListener: (VkPhoneValidationErrorReason) -> Unit,
) : PhoneValidationContract.Presenter {

    private val appContext = AuthLibBridge.appContext
    /**
     * Set only by attachView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var view: PhoneValidationContract.View
    private val authModel = AuthLibBridge.signUpModel
    private val tracker = PhoneValidationTracker()

    /**
     * Created from the view on first access, so reading it before attachView also throws.
     */
    override val commonApiErrorViewDelegate: CommonApiErrorViewDelegate by lazy { view.createCommonApiErrorViewDelegate() }

    override fun attachView(view: PhoneValidationContract.View) {
        this.view = view
    }

    override fun handlePhoneCheckResult(result: VkValidatePhoneInfo, notifyUser: Boolean) {
        when (result) {
            is VkValidatePhoneInfo.Instant -> {
                // No dialog is shown on this path, so skipping is recorded as not allowed and
                // validatePhone gets isFromDialog false.
                tracker.init(false)
                validatePhone(result.phoneMask, result.sid, notifyUser, false, result.isAuth)
            }
            is VkValidatePhoneInfo.PhoneRequired -> {
                ValidatePhoneHelper.routing(router, VkValidateRouterInfo.EnterPhone(result.sid, false, result.isAuth))
            }
            is VkValidatePhoneInfo.ConfirmPhone -> {
                // The tracker learns whether skipping is allowed before the dialog-open event, so
                // that event carries the right state.
                tracker.init(result.skipBehaviour.canSkip())
                tracker.onOpenValidationDialog()
                view.showValidationDialog(PhoneValidationContract.ValidationDialogMetaInfo.fromValidatePhoneInfo(result))
            }
            is VkValidatePhoneInfo.Skip -> {
                AuthLib.forEachCallback { it.onPhoneValidationCompleted(VkPhoneValidationCompleteResult.Skip) }
            }
            else -> validationErrorListener.invoke(VkPhoneValidationErrorReason.API)
        }
    }

    override fun startPhoneValidation(isAuth: Boolean, appId: Long?, notifyUser: Boolean) {
        // With notifyUser false the check runs without a progress indicator and its errors are not
        // shown.
        val single = superappApi.auth.validatePhoneCheck(isAuth, appId)
        subscribeWithApiErrorHandle(
            if (notifyUser) view.wrapProgress(single) else single,
            { info ->
                VKCLogger.d("Phone validation check $info")
                val checkInfo = VkValidatePhoneInfo.fromCheckResponse(info)
                handlePhoneCheckResult(checkInfo, notifyUser)
            },
            {
                val errorInfo = it.error
                VKCLogger.e(errorInfo)
                // The error UI appears only when notifyUser is true, but the listener hears API in
                // both cases.
                if (notifyUser) {
                    it.show(ValidationErrorHandler(this, errorInfo))
                }
                validationErrorListener.invoke(VkPhoneValidationErrorReason.API)
            }
        ).addTo(disposables)
    }

    override fun onConfirmClick(metaInfo: PhoneValidationContract.ValidationDialogMetaInfo) {
        metaInfo.skipBehaviour.canSkip()
        // A button press always means the user sees the result, so notifyUser and isFromDialog are
        // both true.
        validatePhone(metaInfo.phoneMask, metaInfo.sid, true, true, metaInfo.isAuth)
    }

    override fun onChangePhoneClick(metaInfo: PhoneValidationContract.ValidationDialogMetaInfo) {
        router.openChangePhone(VkChangePhoneRouterInfo(metaInfo.accessTokenForLk))
    }

    override fun onDeclineClick(metaInfo: PhoneValidationContract.ValidationDialogMetaInfo) {
        // NOTHING and UNLINK (through onUnlinkClick) reach the server skip call; LOGOUT only logs
        // out locally and reports LOGOUT; any other value does nothing.
        when (metaInfo.skipBehaviour) {
            SkipBehaviour.NOTHING -> skipPhoneValidation(
                metaInfo.sid,
                { tracker.onSkipValidation(); validationErrorListener.invoke(VkPhoneValidationErrorReason.LATER) },
                ValidationFailureHandler(this)
            )
            SkipBehaviour.LOGOUT -> {
                superappAuth.logout(LogoutReason.PHONE_VALIDATION_DECLINED)
                tracker.onServiceLogout()
                validationErrorListener.invoke(VkPhoneValidationErrorReason.LOGOUT)
            }
            // Only opens the warning; the skip request is sent later by onUnlinkClick if the user
            // confirms.
            SkipBehaviour.UNLINK -> { tracker.onOpenUnlinkAlert(); view.showUnlinkWarningAlert(metaInfo) }
            else -> {}
        }
    }

    override fun onCancel(metaInfo: PhoneValidationContract.ValidationDialogMetaInfo) {
        // Unlike onDeclineClick's NOTHING case, a failed skip here reports API and reopens the
        // dialog with the error text so the user can choose again.
        skipPhoneValidation(
            metaInfo.sid,
            { validationErrorListener.invoke(VkPhoneValidationErrorReason.LATER); tracker.onSkipValidation() },
            {
                validationErrorListener.invoke(VkPhoneValidationErrorReason.API)
                tracker.onOpenError()
                view.reopenView(metaInfo, VkAuthErrorsUtils.getDetailedError(appContext, it, true).text)
            }
        )
    }

    override fun onUnlinkClick(metaInfo: PhoneValidationContract.ValidationDialogMetaInfo) {
        skipPhoneValidation(
            metaInfo.sid,
            { validationErrorListener.invoke(VkPhoneValidationErrorReason.UNLINK) },
            ValidationFailureHandler(this)
        )
    }

    override fun onCloseUnlinkWarningClick() {
        tracker.onCloseUnlinkAlert()
    }

    /**
     * Records the error event before showing the detailed message built from the throwable.
     */
    internal fun showValidatePhoneError(e: Throwable) {
        tracker.onOpenError()
        view.showError(VkAuthErrorsUtils.getDetailedError(appContext, e, true))
    }

    private fun validatePhone(phone: String, sid: String, notifyUser: Boolean, isFromDialog: Boolean, isAuth: Boolean) {
        // The same notifyUser flag decides the progress wrapping, so silent Instant checks stay
        // silent through validation.
        val single = ValidatePhoneHelper.validatePhone(ValidatePhoneHelper.ValidationInfo(sid, isAuth = isAuth)).let { if (notifyUser) view.wrapProgress(it) else it }
        subscribeWithApiErrorHandle(
            single,
            ValidationSuccessHandler(this, isFromDialog, isAuth, phone),
            ValidationDialogHandler(this, sid, isFromDialog, isAuth, phone, notifyUser)
        ).addTo(disposables)
    }

    private fun skipPhoneValidation(sid: String, onSkip: () -> Unit, onError: (Throwable) -> Unit) {
        // Skip requests always show progress, since they only start from a user action in the
        // dialog.
        view.wrapProgress(superappApi.auth.validatePhoneCheckSkip(sid))
            .subscribe({ onSkip.invoke() }) { onError.invoke(it) }
            .addTo(disposables)
    }
}
