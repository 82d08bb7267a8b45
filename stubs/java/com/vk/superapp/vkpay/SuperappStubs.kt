// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.vkpay): called members only.
package com.vk.superapp.vkpay

/** The VK Pay token the mini apps may ask for. */
object VkPayTokenStorage {
    @Volatile
    private var authToken: String? = null

    fun getAuthToken(): String? = authToken

    fun setAuthToken(token: String?) {
        authToken = token
    }
}
