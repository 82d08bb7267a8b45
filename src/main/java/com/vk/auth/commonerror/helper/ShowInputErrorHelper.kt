/*
 * Routes an input-type API error to one of several optional callbacks, chosen by the VK error code
 * (and, for code 5, its subcode) or by the OAuth error string. showInputError returns true only
 * when a matching callback exists and has run. A false result lets the caller fall back to another
 * way of showing the error. Unlisted codes, other error types and absent callbacks all yield
 * false.
 */
package com.vk.auth.commonerror.helper

import com.vk.auth.commonerror.delegate.InputApiErrorViewDelegate
import com.vk.auth.commonerror.error.api.OauthRawError
import com.vk.auth.commonerror.error.api.VkRawError
import com.vk.auth.uierrors.UiErrorData

class ShowInputErrorHelper(
    private val onCodeRequiredArgsNotFound: Callback? = null,
    private val onCodePhoneParamPhone: Callback? = null,
    private val onCodePhoneAlreadyUsed: Callback? = null,
    private val onCodeNotFound: Callback? = null,
    private val onCodeSignUpCodeIncorrect: Callback? = null,
    private val onIncorrectLoginData: Callback? = null,
    private val onCodeUserHasNeitherPasswordNorPhone: Callback? = null,
    private val onCodeAccessDenied: Callback? = null,
    private val onPasskeyAuthError: Callback? = null,
) : InputApiErrorViewDelegate {

    override fun showInputError(data: UiErrorData.Input): Boolean {
        return when (val error = data.rawError) {
            is VkRawError -> when (error.errorCode) {
                100 -> runCallback(onCodeRequiredArgsNotFound, data)
                1000 -> runCallback(onCodePhoneParamPhone, data)
                1004 -> runCallback(onCodePhoneAlreadyUsed, data)
                104 -> runCallback(onCodeNotFound, data)
                1110 -> runCallback(onCodeSignUpCodeIncorrect, data)
                106 -> runCallback(onCodeUserHasNeitherPasswordNorPhone, data)
                // Code 5 is handled only together with subcode 1130; any other subcode returns
                // false, whatever callbacks are set.
                5 -> {
                    when (error.errorSubcode) {
                        1130 -> runCallback(onPasskeyAuthError, data)
                        else -> false
                    }
                }
                15 -> runCallback(onCodeAccessDenied, data)
                else -> false
            }
            is OauthRawError -> when (error.error) {
                "need_authcheck", "invalid_client" -> runCallback(onIncorrectLoginData, data)
                else -> false
            }
            else -> false
        }
    }

    // The error counts as handled only when a callback for it was provided
    private fun runCallback(callback: Callback?, data: UiErrorData.Input): Boolean {
        // Because run returns Unit, the safe-call result is non-null exactly when the callback was
        // invoked, so this is true only when the callback is non-null.
        return callback?.run(data) != null
    }

    fun interface Callback {
        fun run(data: UiErrorData.Input)
    }
}
