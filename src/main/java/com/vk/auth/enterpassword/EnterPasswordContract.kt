/*
 * Defines the contract between the password screen's presenter, its model and its view. The model
 * checks a password on the server. The view renders length, match, network and complexity results,
 * toggles the continue button and exposes the text-change events the presenter watches.
 */
package com.vk.auth.enterpassword

import com.vk.auth.base.AuthView
import com.vk.rx.TextViewTextChangeEvent
import com.vk.superapp.api.dto.account.AccountCheckPasswordResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

internal interface EnterPasswordContract {

    interface Model {
        fun checkPassword(password: String): Single<AccountCheckPasswordResponse>
    }

    interface View : AuthView {
        fun showPasswordIsTooShortError(minLength: Int)
        fun showPasswordsEqualityError()
        fun updatePasswords(password: String, repeatedPassword: String)
        fun showNetworkError(errorText: String)
        fun showPasswordComplexityEmpty()
        fun showPasswordComplexityInvalid(invalidText: String)
        fun showPasswordComplexityError(errorText: String)
        fun showPasswordComplexityNormal(normalText: String)
        fun showPasswordComplexityOk()
        fun setButtonState(isEnabled: Boolean)
        fun passwordChangeEvents(): Observable<TextViewTextChangeEvent>
    }

}
