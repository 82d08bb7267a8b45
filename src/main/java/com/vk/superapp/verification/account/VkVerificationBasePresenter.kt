/*
 * Base presenter for the account verification screens. attachView stores the view, registers an
 * auth callback, shows the subclass's screenState and starts tracking, and detachView undoes these
 * and clears pending Rx work. Clicks are reported to the tracker, and subclasses add their own
 * actions. The password check screen is opened through the view, and its approval comes back
 * through the callback into checkUserActionSuccess.
 */
package com.vk.superapp.verification.account

import androidx.annotation.CallSuper
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthCallback
import com.vk.auth.main.AuthLib
import com.vk.auth.ui.checkaccess.PasswordCheckInitStructure
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.superapp.bridges.superappAuth
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class VkVerificationBasePresenter(protected val tracker: VkVerificationAccountTracker, val isVkIdFlow: Boolean = true) : VkVerificationAccountContract.Presenter {

    /**
     * This is null between detachView and the next attachView, so every use goes through ?. and
     * any calls after detach are dropped.
     */
    protected var view: VkVerificationAccountContract.View? = null
    val mapper = VkVerificationAccountDataMapper(AuthLibBridge.appContext)

    protected var cuaToken: String? = null
    protected abstract val screenState: VkVerificationAccountContentState
    /**
     * This is cleared, not disposed, on detach, so the presenter can be attached again and keep
     * using it.
     */
    protected val compositeDisposable = CompositeDisposable()

    @CallSuper
    override fun attachView(view: VkVerificationAccountContract.View) {
        this.view = view
        AuthLib.addAuthCallback(callback)
        view.updateContent(screenState)
        tracker.startFlow()
    }

    @CallSuper
    override fun detachView() {
        AuthLib.removeAuthCallback(callback)
        // endFlow reports the screen state that was showing at the moment of detach.
        tracker.endFlow(screenState.statsScreen)
        view = null
        compositeDisposable.clear()
    }

    override fun onNavigationIconClick() {
        tracker.onNavigationIconClick(screenState)
        view?.close()
    }

    override fun onPrimaryButtonClick() {
        tracker.onPrimaryButtonClick(screenState)
    }

    override fun onSecondaryButtonClick() {
        tracker.onSecondaryButtonClick(screenState)
    }

    /**
     * Template method
     */
    @CallSuper
    protected open fun checkUserActionSuccess(cuaToken: String) {
        // Overrides must call super so that the tracker logs the check screen closing.
        tracker.onCloseCua()
    }

    fun openCheckUserActionAfterOAuth() {
        tracker.onOpenCuaAfterOAuth()
        openCheckUserAction()
    }

    protected fun openCheckUserAction() {
        view?.openCua(
            PasswordCheckInitStructure(
                superappAuth.fullName.orEmpty(),
                superappAuth.phone.orEmpty(),
                superappAuth.avatarUrl,
                null,
                false,
            )
        )
    }

    protected fun showError(error: VkAuthErrorsUtils.VkError) {
        // Skipped errors show nothing, and the others go to a toast or an inline message depending
        // on isToast.
        if (error.shouldSkip)
            return
        if (error.isToast)
            view?.showErrorToast(error.text)
        else
            view?.showErrorMessage(error.text)
    }

    /**
     * The loader shows on subscribe and hides on success or error.
     */
    protected fun <T : Any> Single<T>.wrapProgress(): Single<T> = this
        .doOnSubscribe { view?.showLoading() }
        .doOnTerminate { view?.hideLoading() }

    /**
     * This callback is registered only while a view is attached. On cancel it clears the stored
     * token, and it closes the screen only in the VK ID flow.
     */
    protected var callback: AuthCallback = object : AuthCallback {
        override fun onAccessApproved(token: String) {
            checkUserActionSuccess(token)
        }

        override fun onAccessFlowCancel() {
            cuaToken = null
            if (isVkIdFlow) {
                this@VkVerificationBasePresenter.view?.close()
            }
        }
    }

}
