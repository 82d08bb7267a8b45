// Stand-in for VK SDK classes not in the tree (package com.vk.auth.verification.otp.method_selector.data.models.check.otp): called members only.
package com.vk.auth.verification.otp.method_selector.data.models.check.otp

/** A code that the user entered, for the validation session sid, from this device. */
data class CheckOtpRequest(val sid: String, val code: String, val deviceId: String)
