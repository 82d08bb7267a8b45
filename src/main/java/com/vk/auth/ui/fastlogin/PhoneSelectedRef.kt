/*
 * Function value that passes a selected phone string to the presenter's onPhoneSelected.
 */
package com.vk.auth.ui.fastlogin

internal class PhoneSelectedRef(
    private val presenter: VkFastLoginPresenter
) : (String) -> Unit {
    override fun invoke(phone: String) {
        presenter.onPhoneSelected(phone)
    }
}
