// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.account.dto): called members only.
package com.vk.api.generated.account.dto

import com.google.gson.annotations.SerializedName

/**
 * Has no fields in this stub, so Gson sets nothing on it from any account.getInfo answer, while
 * the SDK's class carries the account info fields.
 */
class AccountInfoDto

class AccountCheckPasswordResponseDto(
    @SerializedName("security_level")
    val securityLevel: SecurityLevelDto,
    @SerializedName("security_message")
    val securityMessage: String? = null,
) {
    enum class SecurityLevelDto(val value: Int) {
        @SerializedName("-1") UNKNOWN(-1),
        @SerializedName("0") LOW(0),
        @SerializedName("1") MEDIUM(1),
        @SerializedName("2") HIGH(2);
    }
}

class AccountGetTogglesResponseDto(
    @SerializedName("version")
    val version: Int,
    @SerializedName("toggles")
    val toggles: List<AccountToggleDto>,
)

class AccountToggleDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("value")
    val value: String? = null,
)

class AccountUserSettingsDto(
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("photo_200")
    val photo200: String? = null,
    @SerializedName("user_hash")
    val userHash: String? = null,
    @SerializedName("token_payload")
    val tokenPayload: Any? = null,
)

class AccountGetProfileNavigationInfoResponseDto(
    @SerializedName("security_navigation_info")
    val securityNavigationInfo: SecurityNavigationInfoDto,
    @SerializedName("account_navigation_info")
    val accountNavigationInfo: AccountNavigationInfoDto,
    @SerializedName("vkpay_payments_navigation_info")
    val vkpayPaymentsNavigationInfo: VkpayPaymentsNavigationInfoDto,
    @SerializedName("combo_subscriptions_navigation_info")
    val comboSubscriptionsNavigationInfo: ComboSubscriptionsNavigationInfoDto,
) {
    class SecurityNavigationInfoDto(
        @SerializedName("security_level")
        val securityLevel: AccountCheckPasswordResponseDto.SecurityLevelDto,
    )

    class AccountNavigationInfoDto(
        @SerializedName("first_name")
        val firstName: String? = null,
        @SerializedName("last_name")
        val lastName: String? = null,
        @SerializedName("phone")
        val phone: String? = null,
        @SerializedName("photo_200")
        val photo200: String? = null,
    )

    class VkpayPaymentsNavigationInfoDto(
        @SerializedName("is_enabled")
        val isEnabled: Boolean,
        @SerializedName("card_digits")
        val cardDigits: String? = null,
        @SerializedName("type")
        val type: String? = null,
    )

    class ComboSubscriptionsNavigationInfoDto(
        @SerializedName("is_enabled")
        val isEnabled: Boolean,
        @SerializedName("is_show")
        val isShow: Boolean,
    )
}
/**
 * Only COUNTRY is declared here, so only that field can be asked for, while the SDK's enum lists
 * more account.getInfo fields.
 */
enum class AccountGetInfoFieldsDto(val value: String) {
    @SerializedName("country") COUNTRY("country");
}

class AccountGetProfilesSwitcherInfoResponseDto

/** account.getMulti: the accounts signed in on this device. */
class AccountGetMultiResponseDto(
    @SerializedName("items")
    val items: List<AccountGetMultiItemDto> = emptyList(),
)

/** One account of account.getMulti. */
class AccountGetMultiItemDto(
    @SerializedName("id")
    val id: com.vk.dto.common.id.UserId,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("photo_100")
    val photo100: String? = null,
    @SerializedName("profile_type")
    val profileType: ProfileTypeDto? = null,
) {
    enum class ProfileTypeDto(val value: Int) {
        @SerializedName("0") NORMAL(0),
        @SerializedName("1") EDU(1);
    }
}

/** account.getEmail: the user's email for an app, signed. */
class AccountGetEmailResponseDto(
    @SerializedName("email")
    val email: String = "",
    @SerializedName("sign")
    val sign: String? = null,
)

/** account.getPhone: the user's phone number for an app, signed. */
class AccountGetPhoneResponseDto(
    @SerializedName("phone_number")
    val phoneNumber: String = "",
    @SerializedName("sign")
    val sign: String? = null,
)
