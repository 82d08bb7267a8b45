/*
 * Implements the authenticator's router by handing each call to one of two routers, a
 * phone-validation router and a password router, both built once from the same context.
 */
package com.vk.auth.satauth

import android.content.Context
import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.delegates.password.VkNeedPasswordRouter
import com.vk.auth.delegates.validatephone.VkValidatePhoneRouter
import com.vk.auth.ui.password.askpassword.VkAskPasswordData

class VkSatAuthenticatorRouter(
    context: Context
) : VkSatAuthenticatorContract.Router {

    /**
     * Built with the same context and kept for the router's lifetime, so every call reuses these
     * instances.
     */
    private val validatePhoneRouter = VkValidatePhoneRouter(context, false, null)
    private val needPasswordRouter = VkNeedPasswordRouter(context, null)

    override fun openAuthAfterPhoneConfirmation(data: VkValidatePhoneRouterInfo) {
        validatePhoneRouter.openAuthAfterPhoneConfirmation(data)
    }

    override fun openEnterPassword(data: VkAskPasswordData) {
        needPasswordRouter.openEnterPassword(data)
    }
}
