// Stand-in for VK SDK classes not in the tree (package com.vk.auth.verification.otp.method_selector.data.models): called members only.
package com.vk.auth.verification.otp.method_selector.data.models

import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes

/** Asks which ways to get a code the validation session allows. */
data class EcosystemGetVerificationMethodsRequest(val sid: String)

/** One way to get a code: available after availableTimeout seconds, lower priority first. */
data class EcosystemVerificationMethod(
    val type: VerificationMethodTypes,
    val availableTimeout: Int,
    val priority: Int,
    val data: String,
) {
    val timeout: Int get() = availableTimeout
    val info: String get() = data
}

data class EcosystemGetVerificationMethodsResponse(val verifications: List<EcosystemVerificationMethod>) {
    val verificationMethods: List<EcosystemVerificationMethod> get() = verifications
}
