/*
 * Handles a failed country load by logging it under the presenter tag, enabling country choice and
 * showing the error itself.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.commonerror.error.common.CommonApiError
import com.vk.superapp.core.utils.VKCLogger

internal class CountryLoadError(
    private val presenter: VkFastLoginPresenter
) : (CommonApiError) -> Unit {
    override fun invoke(error: CommonApiError) {
        VKCLogger.e("[FastLoginPresenter]", error.error)
        // Unlike a loaded list of one country, a failed load leaves choice enabled.
        presenter.view.setChooseCountryEnable(true)
        error.show()
    }
}
