// Stand-in for VK's SDK (not served): the VK mini apps that the passport links to.
package com.vk.superapp.browser.internal.utils

/** A VK mini app and the link path that opens it. */
enum class VkUiAppIds(private val path: String) {
    APP_ID_VK_PAY("vkpay"),
    APP_ID_VK_COMBO("combo");

    fun appLinkPath(): String = "https://vk.com/$path"
}
