// Stand-in for VK SDK classes not in the tree (package com.vk.auth.init.login): called members only.
package com.vk.auth.init.login

/** Opens the code screen for a phone whose validation has started. */
class ValidatePhoneRouter(
    private val context: android.content.Context,
    private val authModel: com.vk.auth.main.AuthModel,
    private val signUpRouter: com.vk.auth.main.SignUpRouter,
) {
    fun openValidatePhone(phone: String, result: com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult, isAuth: Boolean) {
        com.vk.auth.ValidatePhoneHelper.routing(
            signUpRouter,
            com.vk.auth.screendata.VerificationScreenData.Phone(
                phone,
                com.vk.auth.utils.VkPhoneFormatUtils.formatPhone(context, phone),
                result.sid,
                validatePhoneResult = result,
            ),
        )
    }
}

/** The enter-login screen; its arguments say whether it shows a back button. */
class EnterLoginFragment : androidx.fragment.app.Fragment() {
    companion object {
        fun createArgs(showBackButton: Boolean): android.os.Bundle = android.os.Bundle(1).apply {
            putBoolean("show_back_button", showBackButton)
        }
    }
}
