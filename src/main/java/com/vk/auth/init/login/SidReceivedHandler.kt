package com.vk.auth.init.login

import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.superapp.api.dto.auth.VkAuthValidateAccountResponse

/**
 * Stateless callback that forwards each validation response's sid to the funnel tracker.
 */
internal object SidReceivedHandler : (VkAuthValidateAccountResponse) -> Unit {
    override fun invoke(response: VkAuthValidateAccountResponse) {
        RegistrationFunnelsTracker.onSidReceived(response.sid)
    }
}
