/*
 * A single callback that receives VkValidatePhoneRouterInfo.
 */
package com.vk.auth.validation

import com.vk.auth.VkValidatePhoneRouterInfo

interface AuthAfterPhoneConfirmation {
    fun openAuthAfterPhoneConfirmation(data: VkValidatePhoneRouterInfo)
}
