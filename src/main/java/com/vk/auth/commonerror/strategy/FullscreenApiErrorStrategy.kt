/*
 * Shows an error as a fullscreen screen through the common view delegate and reports FULLSCREEN as
 * the view used.
 */
package com.vk.auth.commonerror.strategy

import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.InputApiErrorViewDelegate
import com.vk.auth.commonerror.error.api.ApiRawError
import com.vk.auth.commonerror.error.api.OauthRawError
import com.vk.auth.commonerror.error.api.VkRawError
import com.vk.auth.uierrors.UiErrorData

class FullscreenApiErrorStrategy(
    error: ApiRawError,
    private val defaultTitle: String,
    private val defaultMessage: String
) : CommonApiErrorStrategy(error) {

    override fun run(
        commonViewDelegate: CommonApiErrorViewDelegate,
        inputViewDelegate: InputApiErrorViewDelegate?
    ): ApiErrorViewType {
        // The message comes from errorMessage for VK errors and from errorDescription for OAuth
        // errors, and defaultMessage covers any other type. The title is always defaultTitle, and
        // the input delegate is never used.
        val data = when (error) {
            is VkRawError -> UiErrorData.Fullscreen(error.errorMessage, defaultTitle, error)
            is OauthRawError -> UiErrorData.Fullscreen(error.errorDescription, defaultTitle, error)
            else -> UiErrorData.Fullscreen(defaultMessage, defaultTitle, error)
        }
        commonViewDelegate.showFullscreenError(data)
        return ApiErrorViewType.FULLSCREEN
    }
}
