// Stand-in for VK SDK classes not in the tree (package com.vk.auth.fullscreenpassword): called members only.
package com.vk.auth.fullscreenpassword

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.vk.auth.fullscreenpassword.method_selector.PasswordMethodSelectorContract
import com.vk.auth.fullscreenpassword.method_selector.PasswordMethodSelectorPresenter
import com.vk.auth.main.AuthStatSender
import kotlinx.parcelize.Parcelize

/** What the full-screen password step is for and what it allows. */
@Parcelize
data class FullscreenPasswordData(
    val login: String,
    val isLoginPhone: Boolean = false,
    val sid: String? = null,
    val isSignUp: Boolean = false,
    val canLogin: Boolean = true,
    val needPasswordInsteadOfOAuth: Boolean = false,
    val useMethodSelectorFlow: Boolean = false,
    val allowBackAction: Boolean = true,
    val canApplyNewPassword: Boolean = false,
    val canRestorePassword: Boolean = true,
    val hasAlternativeServices: Boolean = false,
    val hasSuggestPassword: Boolean = false,
    val isLoginRestoreAllowed: Boolean = true,
    val confirmAnotherWay: Boolean = false,
) : Parcelable

/**
 * The full-screen password step: the tree's method-selector password presenter does the work, with
 * this screen's view behind the selector's view type.
 */
internal class FullscreenPasswordPresenter(
    data: FullscreenPasswordData,
) : FullscreenPasswordContract.Presenter<FullscreenPasswordContract.View> {

    private class SelectorView(view: FullscreenPasswordContract.View) :
        PasswordMethodSelectorContract.View, FullscreenPasswordContract.View by view

    private val selector = PasswordMethodSelectorPresenter(data)

    override val isContinueButtonEnabled: Boolean get() = selector.isContinueButtonEnabled

    override var password: String
        get() = selector.password
        set(value) {
            selector.password = value
        }

    override fun onContinueClick() = selector.onContinueClick()
    override fun onForgetPasswordClick() = selector.onForgetPasswordClick()
    override fun onVerifyByPhoneClicked() = selector.onVerifyByPhoneClicked()

    override fun attachView(view: FullscreenPasswordContract.View) = selector.attachView(SelectorView(view))
    override fun detachView() = selector.detachView()
    override fun onSaveState(outState: Bundle) = selector.onSaveState(outState)
    override fun onStart() = selector.onStart()
    override fun onResume() = selector.onResume()
    override fun onPause() = selector.onPause()
    override fun onStop() = selector.onStop()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        selector.onActivityResult(requestCode, resultCode, data)
    override fun onDestroy() = selector.onDestroy()
    override fun getAuthScreen(): AuthStatSender.Screen = selector.getAuthScreen()
}
