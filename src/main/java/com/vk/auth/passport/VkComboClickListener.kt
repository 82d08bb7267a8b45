/*
 * Turns any view click into the presenter's combo dashboard click, ignored while the delegate has
 * no presenter.
 */
package com.vk.auth.passport

import android.view.View

internal class VkComboClickListener(
    private val delegate: NewPassportDelegate,
    private val dashboard: VkPassportContract.VkComboDashboard
) : (View) -> Unit {

    override operator fun invoke(view: View) {
        delegate.presenter?.onVkComboClick(dashboard)
    }
}
