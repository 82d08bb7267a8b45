// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.bridges): called members only.
package com.vk.superapp.bridges

/** Why a session ended. */
enum class LogoutReason {
    USER,
    AT_EXPIRED,
    USER_DEACTIVATED,
    USER_BANNED,
    DROP_ACCOUNT_TAP,
    PHONE_VALIDATION_DECLINED,
}

/** The kit's API facade; SuperappKit.init sets it. */
lateinit var superappApi: com.vk.superapp.api.contract.SuperappApi
