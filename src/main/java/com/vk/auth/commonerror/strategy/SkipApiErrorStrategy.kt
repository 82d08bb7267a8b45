/*
 * Strategy that shows nothing: run touches neither delegate and only returns SKIP, which the
 * statistics sender records as an ALERT view.
 */
package com.vk.auth.commonerror.strategy

import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.InputApiErrorViewDelegate
import com.vk.auth.commonerror.error.api.ApiRawError

class SkipApiErrorStrategy(
    error: ApiRawError
) : CommonApiErrorStrategy(error) {

    override fun run(
        commonViewDelegate: CommonApiErrorViewDelegate,
        inputViewDelegate: InputApiErrorViewDelegate?
    ): ApiErrorViewType {
        return ApiErrorViewType.SKIP
    }
}
