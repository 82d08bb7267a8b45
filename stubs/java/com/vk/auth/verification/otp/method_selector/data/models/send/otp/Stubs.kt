// Stand-in for VK SDK classes not in the tree (package com.vk.auth.verification.otp.method_selector.data.models.send.otp): called members only.
package com.vk.auth.verification.otp.method_selector.data.models.send.otp

/** A sent code: its length and where it went (a masked phone, e-mail or device). */
data class SendOtpResponse(val codeLength: Int, val targetPhone: String) {
    val info: String get() = targetPhone
}
