package com.vk.auth.init.carousel

import com.vk.auth.utils.VkAuthErrorsUtils

// Shows the detailed description of the given error on the presenter's view, if attached
private class ShowDetailedErrorAction(
    private val presenter: BaseProfileCarouselPresenter<ProfileCarouselContract.View>,
    private val error: Throwable
) : () -> Unit {
    /**
     * Does nothing when no view is attached, so an error arriving after detach is dropped.
     */
    override fun invoke() {
        presenter.view?.showError(VkAuthErrorsUtils.getDetailedError(presenter.appContext, error))
    }
}
