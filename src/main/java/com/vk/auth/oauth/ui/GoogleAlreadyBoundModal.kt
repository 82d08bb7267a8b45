/*
 * Builds an AlreadyBoundModal with its own tag and title and the default message; its positive
 * button records a RegistrationFunnel click before phone entry opens.
 */
package com.vk.auth.oauth.ui

import com.vk.auth.common.R
import com.vk.auth.main.SignUpRouter
import com.vk.registration.funnels.RegistrationFunnel

internal fun googleAlreadyBoundModal(router: SignUpRouter) = AlreadyBoundModal(
    router = router,
    tag = "GoogleVkIDAlreadyBound",
    titleId = R.string.vk_auth_id_already_bound_to_another_google_id_modal_title,
    statEvents = object : AlreadyBoundModal.StatEvents {

        override fun onPositiveButtonClick() {
            RegistrationFunnel.onGoogleIdNewNumberClick()
        }
    }
)
