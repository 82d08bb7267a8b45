// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.auth.dto): called members only.
package com.vk.api.generated.auth.dto

import com.google.gson.annotations.SerializedName

class AuthExchangeTokenInfoDto(
    @SerializedName("profile")
    val profile: AuthExchangeTokenInfoProfileDto? = null,
)

class AuthExchangeTokenInfoProfileDto(
    @SerializedName("id")
    val id: com.vk.dto.common.id.UserId? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("photo_200")
    val photo200: String? = null,
)

class AuthRefreshTokensResponseDto(
    @SerializedName("success")
    val success: List<AuthRefreshTokenDto> = emptyList(),
    @SerializedName("errors")
    val errors: List<AuthRefreshTokensErrorDto> = emptyList(),
)

class AuthRefreshTokensErrorDto(
    @SerializedName("index")
    val index: Int,
)

class AuthInitPasswordCheckResponseDto(
    @SerializedName("access_factor")
    val accessFactor: AccessFactorDto,
    @SerializedName("access_factor_2")
    val accessFactor2: AccessFactorDto? = null,
) {
    enum class AccessFactorDto(val value: String) {
        @SerializedName("password") PASSWORD("password"),
        @SerializedName("sms_code") SMS_CODE("sms_code");
    }
}

enum class AuthSignupSexDto(val value: Int) {
    @SerializedName("0") UNDEFINED(0),
    @SerializedName("1") FEMALE(1),
    @SerializedName("2") MALE(2);
}

/** auth.checkAccess: the token that proves the check passed. */
class AuthCheckAccessResponseDto(
    @SerializedName("token")
    val token: String = "",
)

/** auth.validateEmail: the session of the email check. */
class AuthValidateEmailResponseDto(
    @SerializedName("sid")
    val sid: String = "",
)
