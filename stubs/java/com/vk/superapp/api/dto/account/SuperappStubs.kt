// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.account): called members only.
package com.vk.superapp.api.dto.account

data class ProfileNavigationInfo(
    val account: ProfileShortInfo,
    val vkPay: VkPayNavigationInfo,
    val vkCombo: VkComboNavigationInfo,
    val security: SecurityInfo?,
) {
    data class VkPayNavigationInfo(val enabled: Boolean, val cardDigits: String, val type: Type)
    data class VkComboNavigationInfo(val enabled: Boolean, val show: Boolean)

    enum class Type(val value: String) {
        OPEN("open"),
        CARD("card");

        companion object {
            fun find(value: String?): Type? = values().firstOrNull { it.value == value }
        }
    }

    enum class SecurityInfo(val value: Int) {
        LOW(0),
        MEDIUM(1),
        HIGH(2);

        companion object {
            fun find(value: Int?): SecurityInfo? = values().firstOrNull { it.value == value }
        }
    }
}
