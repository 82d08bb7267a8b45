/*
 * Callable that, when invoked, turns the stored error into detailed text and shows it as a toast
 * on the owner's view.
 */
package com.vk.auth.external

import com.vk.auth.utils.VkAuthErrorsUtils

internal class ShowErrorToastAction(
    private val owner: VkExternalAuthDelegate,
    private val error: Throwable,
) : () -> Unit {
    override fun invoke() {
        owner.view.showErrorToast(VkAuthErrorsUtils.getDetailedError(owner.appContext, error).text)
    }
}
