// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.auth): called members only.
package com.vk.superapp.api.dto.auth

import com.vk.api.sdk.auth.AccountProfileType

@kotlinx.parcelize.Parcelize
data class AuthTarget(
    val type: AccountProfileType = AccountProfileType.NORMAL,
    val isPrivacyApproved: Boolean = false,
    val screenVkConnect: AuthTargetMultiAccountSwitch? = null,
    val isMultiAccountSwitch: Boolean = screenVkConnect != null,
) : android.os.Parcelable {
    val multiAccountSwitch: AuthTargetMultiAccountSwitch? get() = screenVkConnect
}

/** What the exchange-login screen shows for the accounts of this device. */
data class VkAuthExchangeLoginData(
    val mainFirstName: String = "",
    val mainPhoto: String? = null,
    val silentToken: String = "",
    val silentTokenType: AccountProfileType = AccountProfileType.NORMAL,
    val additionalPersonalityData: List<AdditionalPersonalityData> = emptyList(),
    val mainFullName: String? = null,
) {
    val name: String get() = mainFirstName
    val avatar: String? get() = mainPhoto
    val exchangeToken: String get() = silentToken
    val profileType: AccountProfileType get() = silentTokenType
    val additionalDataItems: List<AdditionalPersonalityData> get() = additionalPersonalityData

    data class AdditionalPersonalityData(
        val firstName: String,
        val photo: String?,
        val exchangeToken: String,
        val profileType: AccountProfileType,
        val userId: com.vk.dto.common.id.UserId = com.vk.dto.common.id.UserId.DEFAULT,
    ) {
        val name: String get() = firstName
        val avatar: String? get() = photo
    }

    companion object {
        @JvmField
        val INVALID = VkAuthExchangeLoginData()
    }
}

/** A login and password kept in the device's credential store. */
@kotlinx.parcelize.Parcelize
data class VkAuthCredentials(val username: String, val password: String?) : android.os.Parcelable
