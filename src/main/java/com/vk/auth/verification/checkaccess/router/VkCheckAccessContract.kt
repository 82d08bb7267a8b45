/*
 * Declares the navigation a check-access flow needs: the check-access, passport and restore
 * screens. Omitted arguments give a fullscreen screen with no phone mask and no access-factor
 * request.
 */
package com.vk.auth.verification.checkaccess.router

import com.vk.auth.restore.RestoreReason
import com.vk.auth.validation.VkPassportRouterInfo

interface VkCheckAccessContract {

    interface Router {
        fun openCheckAccessScreen(
            satToken: String?,
            isFullscreen: Boolean = true,
            phoneMask: String? = null,
            requestAccessFactor: Boolean = false
        )

        fun openPassportScreen(vkPassportRouterInfo: VkPassportRouterInfo)

        fun openRestoreScreen(restoreReason: RestoreReason)
    }
}
