/*
 * Tries to show an error inline in an input field and delegates to a reserve strategy when that is
 * not possible.
 */
package com.vk.auth.commonerror.strategy

import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.InputApiErrorViewDelegate
import com.vk.auth.commonerror.error.api.ApiRawError
import com.vk.auth.commonerror.error.api.OauthRawError
import com.vk.auth.commonerror.error.api.VkRawError
import com.vk.auth.uierrors.UiErrorData

class InputApiErrorStrategy(
    error: ApiRawError,
    private val reserveStrategy: CommonApiErrorStrategy,
    private val defaultMessage: String
) : CommonApiErrorStrategy(error) {

    override fun run(
        commonViewDelegate: CommonApiErrorViewDelegate,
        inputViewDelegate: InputApiErrorViewDelegate?
    ): ApiErrorViewType {
        // With no input delegate, or when the delegate reports the error as unhandled (for example
        // ShowInputErrorHelper with no matching callback), control goes to reserveStrategy.
        if (inputViewDelegate != null) {
            // The message follows the same rule as the other strategies: errorMessage, then
            // errorDescription, then defaultMessage.
            val data = when (error) {
                is VkRawError -> UiErrorData.Input(error.errorMessage, error)
                is OauthRawError -> UiErrorData.Input(error.errorDescription, error)
                else -> UiErrorData.Input(defaultMessage, error)
            }
            val result = inputViewDelegate.showInputError(data)
            if (result) {
                return ApiErrorViewType.INPUT
            }
        }
        // The fallback receives the same delegates, and its returned view type becomes this
        // strategy's result.
        return reserveStrategy.run(commonViewDelegate, inputViewDelegate)
    }
}
