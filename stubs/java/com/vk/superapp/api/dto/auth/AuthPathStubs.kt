// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.auth): called members only.
package com.vk.superapp.api.dto.auth

import com.vk.api.sdk.auth.AccountProfileType

@kotlinx.parcelize.Parcelize
data class AuthTarget(
    val type: AccountProfileType = AccountProfileType.NORMAL,
    val isPrivacyApproved: Boolean = false,
    val screenVkConnect: AuthTargetMultiAccountSwitch? = null,
) : android.os.Parcelable {
    val multiAccountSwitch: AuthTargetMultiAccountSwitch? get() = screenVkConnect
    val isMultiAccountSwitch: Boolean get() = screenVkConnect != null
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
    /** One account's data: its name, photo, exchange token and full name. */
    constructor(name: String, photo: String?, exchangeToken: String, fullName: String?) : this(
        mainFirstName = name,
        mainPhoto = photo,
        silentToken = exchangeToken,
        mainFullName = fullName,
    )

    data class AdditionalPersonalityData(
        val userId: com.vk.dto.common.id.UserId,
        val firstName: String,
        val photo: String?,
        val silentToken: String,
        val silentTokenType: AccountProfileType,
    ) {
        val exchangeToken: String get() = silentToken
        val profileType: AccountProfileType get() = silentTokenType
    }

    companion object {
        @JvmField
        val INVALID = VkAuthExchangeLoginData()
    }
}

/** A login and password kept in the device's credential store. */
@kotlinx.parcelize.Parcelize
data class VkAuthCredentials(val username: String, val password: String?) : android.os.Parcelable
