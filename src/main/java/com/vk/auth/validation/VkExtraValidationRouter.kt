/*
 * A navigation contract. Each method receives the data object for one screen and leaves how that
 * screen is opened to the implementation.
 */
package com.vk.auth.validation

import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.auth.signup.VkAdditionalSignUpData
import com.vk.auth.validation.internal.PhoneValidationContract

/**
 * Интерфейс роутинга из модуля валидации.
 */
interface VkExtraValidationRouter {

    fun openPhoneValidationOffer(phoneValidationData: PhoneValidationContract.ValidationDialogMetaInfo)

    fun openAdditionSignUp(data: VkAdditionalSignUpData)

    /**
     * Implementations cannot redeclare this default, so callers using the interface get false
     * unless they pass true.
     */
    fun openPhoneValidation(validateRouterInfo: VkValidateRouterInfo, reuseActivity: Boolean = false)

    fun openBannedUserPage(info: VkBanRouterInfo)

    fun openPassport(info: VkPassportRouterInfo)

    fun openEnterEmail(data: VkEmailRequiredData)

    fun openChangePhone(routerInfo: VkChangePhoneRouterInfo)
}
