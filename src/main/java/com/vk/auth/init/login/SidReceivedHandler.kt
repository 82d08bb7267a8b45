/*
 * Function object that reports each phone-validation result's sid to RegistrationFunnelsTracker,
 * used as EnterLoginPresenter's validation callback.
 */
package com.vk.auth.init.login

import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult

internal object SidReceivedHandler : (VkAuthValidatePhoneResult) -> Unit {
    override fun invoke(response: VkAuthValidatePhoneResult) {
        RegistrationFunnelsTracker.onSidReceived(response.sid)
    }
}
