// Stand-in for VK SDK classes not in the tree (package com.vk.auth.verification.otp.method_selector.data): called members only.
package com.vk.auth.verification.otp.method_selector.data

/** What the method selector shows: a way to get the code, or a general state. */
sealed interface VerificationMethodState

enum class VerificationMethodTypes : VerificationMethodState {
    SMS, CALLRESET, CODEGEN, EMAIL, PASSKEY, PASSWORD, PUSH, RESERVE_CODE
}

enum class AdditionalVerificationMethods : VerificationMethodState { LIBVERIFY }

enum class VerificationMethodGeneralState : VerificationMethodState { LOADING }
