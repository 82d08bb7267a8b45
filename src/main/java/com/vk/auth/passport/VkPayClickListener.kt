/*
 * Turns any view click into the presenter's pay dashboard click, ignored while the delegate has no
 * presenter.
 */
package com.vk.auth.passport

import android.view.View

internal class VkPayClickListener(
    private val delegate: NewPassportDelegate,
    private val dashboard: VkPassportContract.VkPayDashboard
) : (View) -> Unit {

    override operator fun invoke(view: View) {
        delegate.presenter?.onVkPayClick(dashboard)
    }
}
