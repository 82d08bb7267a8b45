/*
 * Builds the already-bound modal with the Tinkoff-specific title and the tag
 * TinkoffVkIDAlreadyBound. Positive-button clicks are recorded through
 * RegistrationFunnel.onTinkoffIdNewNumberClick.
 */
package com.vk.auth.oauth.ui

import com.vk.auth.common.R
import com.vk.auth.main.SignUpRouter
import com.vk.registration.funnels.RegistrationFunnel

fun tinkoffAlreadyBoundModal(router: SignUpRouter) = AlreadyBoundModal(
    router = router,
    tag = "TinkoffVkIDAlreadyBound",
    titleId = R.string.vk_auth_id_already_bound_to_another_tinkoff_id_modal_title,
    statEvents = object : AlreadyBoundModal.StatEvents {
        override fun onPositiveButtonClick() {
            RegistrationFunnel.onTinkoffIdNewNumberClick()
        }
    }
)
