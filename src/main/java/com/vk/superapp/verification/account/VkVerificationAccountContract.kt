/*
 * The view and presenter interfaces for the account verification screen. The presenter works on a
 * View between attachView and detachView and drives it through these calls. oauthCode has a
 * default empty body, so a presenter only overrides it when it takes OAuth codes.
 */
package com.vk.superapp.verification.account

import android.net.Uri
import com.vk.auth.ui.checkaccess.PasswordCheckInitStructure

interface VkVerificationAccountContract {

    interface View {
        fun close()
        fun setResultSuccess()
        fun openOAuth()
        fun openCua(structure: PasswordCheckInitStructure)
        fun openUri(uri: Uri)
        fun expandWithLoading()
        fun updateContent(contentState: VkVerificationAccountContentState)
        fun showLoading()
        fun hideLoading()
        fun showMessage(message: String)
        fun showErrorToast(message: String)
        fun showErrorMessage(message: String)
    }

    interface Presenter {
        fun attachView(view: VkVerificationAccountContract.View)
        fun detachView()
        fun startFlow()
        fun onNavigationIconClick()
        fun onPrimaryButtonClick()
        fun onSecondaryButtonClick()
        /**
         * codeVerifier may be null. The default ignores both arguments.
         */
        fun oauthCode(code: String, codeVerifier: String?) = Unit
        fun oauthError()
    }
}
