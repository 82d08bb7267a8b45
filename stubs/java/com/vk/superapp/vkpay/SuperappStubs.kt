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

/** Sign-in tokens a mini app asks for; the stand-in hands none out. */
class JsAuthDelegate(val bridge: JsVkBrowserCoreBridge) {
    fun handleGetAuthTokenData(data: String?, isCommunityAuthToken: Boolean, method: JsApiMethodType) {
        if (!bridge.onJsApiCalled(method, data)) return
        bridge.sendEventFailed(method, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
    }

    fun handleGetSilentToken(data: String?, methodType: JsApiMethodType) {
        if (!bridge.onJsApiCalled(methodType, data)) return
        bridge.sendEventFailed(methodType, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
    }
}
