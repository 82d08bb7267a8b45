/*
 * Defines the contract for the enter-email screen. The view streams username edits and
 * ads-checkbox toggles and accepts state setters. The presenter handles focus, continue and the
 * suggestion list, and the model checks and creates an email through Rx Singles. Suggestion rows
 * reach the presenter only as SuggestViewItem, bound to SuggestItem values by position.
 */
package com.vk.auth.email

import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.AuthView
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.rx.TextViewTextChangeEvent
import com.vk.superapp.api.dto.email.EmailCreationResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface VkEnterEmailContract {

    /**
     * Groups focus, error text and lock state so setInputStatus applies them as one value. error
     * is nullable, so a status may carry no message.
     */
    data class InputStatus(
        val hasFocus: Boolean,
        val error: String?,
        val locked: Boolean
    )

    interface View : AuthView {
        fun notifySuggestItemsChanged()
        fun usernameChangeEvents(): Observable<TextViewTextChangeEvent>
        fun adsAcceptanceEvents(): Observable<Boolean>
        fun setInputStatus(inputStatus: InputStatus)
        fun setDomain(domain: String)
        fun setUsername(username: String)
        fun setAdsAcceptanceVisible(visible: Boolean)
        fun setContinueButtonEnabled(enabled: Boolean)

        fun setAdsAcceptanceChecked(checked: Boolean)
        fun showEnterEmailKeyboard()

        /**
         * Overrides only to call the AuthView implementation unchanged.
         */
        override fun showError(error: VkAuthErrorsUtils.VkError) {
            super.showError(error)
        }
    }

    interface Presenter : AuthPresenter<View> {
        fun onInputFocusChange(hasFocus: Boolean)
        fun onContinueClick()
        /**
         * position indexes the same list whose size getSuggestItemsCount returns.
         */
        fun onBindSuggestItem(suggestViewItem: SuggestViewItem, position: Int)
        fun onSuggestItemClick(position: Int)
        fun getSuggestItemsCount(): Int
    }

    interface Model {
        fun canCreteEmail(username: String): Single<EmailCreationResponse>
        fun createEmail(username: String, adsAcceptance: Boolean): Single<EmailCreationResponse>
    }

    interface SuggestViewItem {
        fun bind(suggestItem: SuggestItem)
    }

    data class SuggestItem(val suggest: String)

}
