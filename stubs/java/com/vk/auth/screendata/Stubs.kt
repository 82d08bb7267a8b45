// Stand-in for VK SDK classes not in the tree (package com.vk.auth.screendata): called members only.
package com.vk.auth.screendata

import android.os.Parcelable
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** What a code check screen checks: the login, how it is shown masked, and the validation session. */
sealed class VerificationScreenData : Parcelable {
    abstract val login: String
    abstract val maskedData: String
    abstract val sid: String
    abstract val validationResult: @RawValue VkAuthValidatePhoneResult?
    abstract val useFlowWithoutPassword: Boolean
    open val hasAnotherVerificationMethods: Boolean get() = true
    open val autoLogin: Boolean get() = false

    @Parcelize
    data class Phone(
        val phone: String,
        val mask: String = "",
        override val sid: String = "",
        val canStartWithPhone: Boolean = false,
        val validatePhoneResult: @RawValue VkAuthValidatePhoneResult? = null,
        override val useFlowWithoutPassword: Boolean = false,
    ) : VerificationScreenData() {
        override val login: String get() = phone
        override val maskedData: String get() = mask
        override val validationResult: VkAuthValidatePhoneResult? get() = validatePhoneResult
    }

    @Parcelize
    data class Email(
        override val login: String,
        val mask: String = "",
        override val sid: String = "",
        override val useFlowWithoutPassword: Boolean = false,
    ) : VerificationScreenData() {
        override val maskedData: String get() = mask
        override val validationResult: VkAuthValidatePhoneResult? get() = null
    }
}
