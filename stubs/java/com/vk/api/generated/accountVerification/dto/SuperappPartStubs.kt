// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.accountVerification.dto): called members only.
package com.vk.api.generated.accountVerification.dto

import com.google.gson.annotations.SerializedName

enum class AccountVerificationLinkWithVerifyProviderDto(val value: String) {
    @SerializedName("esia") ESIA("esia"),
    @SerializedName("sber") SBER("sber"),
    @SerializedName("tinkoff") TINKOFF("tinkoff");
}

enum class AccountVerificationLinkWithVerifyPlatformDto(val value: String) {
    @SerializedName("mobile") MOBILE("mobile");
}

/** The session a verifying service's OAuth code opened: its sid, the service's user and the VK profile's differing fields. */
data class AccountVerificationGetSessionInfoResponseDto(
    @SerializedName("sid") val sid: String? = null,
    @SerializedName("verification_user") val verificationUser: AccountVerificationVerificationUserInfoDto = AccountVerificationVerificationUserInfoDto(),
    @SerializedName("vk_user_diff") val vkUserDiff: AccountVerificationVerificationUserInfoDto? = null,
)

enum class AccountVerificationGetSessionInfoProviderDto(val value: String) {
    @SerializedName("esia") ESIA("esia"),
    @SerializedName("sber") SBER("sber"),
    @SerializedName("tinkoff") TINKOFF("tinkoff");
}

enum class AccountVerificationCreateLinkProviderDto(val value: String) {
    @SerializedName("esia") ESIA("esia"),
    @SerializedName("sber") SBER("sber"),
    @SerializedName("tinkoff") TINKOFF("tinkoff");
}

class AccountVerificationGetUserInfoResponseDto
