// Stand-in for VK SDK classes not in the tree (package com.vk.api.sdk.auth): called members only.
package com.vk.api.sdk.auth

enum class AccountProfileType(val code: Int) {
    NORMAL(0),
    EDU(1);

    companion object {
        fun findByCode(code: Int): AccountProfileType? = values().firstOrNull { it.code == code }
    }
}
