/*
 * Base for strategies that present a stored API error. run shows it through the delegates, where
 * the input delegate may be null, and returns the view type actually used.
 */
package com.vk.auth.commonerror.strategy

import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.InputApiErrorViewDelegate
import com.vk.auth.commonerror.error.api.ApiRawError

abstract class CommonApiErrorStrategy(
    val error: ApiRawError
) {
    abstract fun run(
        commonViewDelegate: CommonApiErrorViewDelegate,
        inputViewDelegate: InputApiErrorViewDelegate?
    ): ApiErrorViewType
}
