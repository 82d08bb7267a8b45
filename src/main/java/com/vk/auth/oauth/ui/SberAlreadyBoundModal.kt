/*
 * Builds the already-bound modal with the Sber-specific title and the tag SberVkIDAlreadyBound.
 * Positive-button clicks are recorded through RegistrationFunnel.onSberIdNewNumberClick.
 */
package com.vk.auth.oauth.ui

import com.vk.auth.common.R
import com.vk.auth.main.SignUpRouter
import com.vk.registration.funnels.RegistrationFunnel

fun sberAlreadyBoundModal(router: SignUpRouter) = AlreadyBoundModal(
    router = router,
    tag = "SberVkIDAlreadyBound",
    titleId = R.string.vk_auth_id_already_bound_to_another_sber_id_modal_title,
    statEvents = object : AlreadyBoundModal.StatEvents {
        override fun onPositiveButtonClick() {
            RegistrationFunnel.onSberIdNewNumberClick()
        }
    }
)
