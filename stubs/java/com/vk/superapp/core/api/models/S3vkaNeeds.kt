// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.core.api.models): called members only (auth screens part).
package com.vk.superapp.core.api.models

/** How the server asks to confirm a sign-in. */
enum class ValidationType { SMS, EMAIL, PUSH, CALL_RESET, APP, LIBVERIFY, PHONE, PHONE_OAUTH, PHONE_OAUTH_CONFIRMATION, URL }

/** The fields of the server's answer to a sign-in request that was not completed. */
data class AuthAnswer(
    val sid: String = "",
    val validationSid: String? = null,
    val validationType: ValidationType? = null,
    val validationResendType: ValidationType? = null,
    val validationExternalId: String? = null,
    val phoneMask: String = "",
    val emailMask: String? = null,
    val codeLength: Int = 0,
    val delay: Long = 0,
    val deviceName: String? = null,
    val useLoginInRestore: Boolean = false,
    val silentToken: String = "",
    val silentTokenUuid: String = "",
    val redirectUrl: String = "",
    val allParams: Map<String, String> = emptyMap(),
)
