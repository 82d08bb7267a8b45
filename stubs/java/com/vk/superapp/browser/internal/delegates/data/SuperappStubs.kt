// Stand-in for VK's SDK (not served): com.vk.superapp.browser.internal.delegates.data, called members only.
package com.vk.superapp.browser.internal.delegates.data

import com.vk.superapp.api.dto.app.WebApiApplication

/** What the browser shows: a mini app, or a plain page. */
sealed class VkUiData {
    /** A mini app, opened from [source] at [originalUrl]; [urlToLoad] is what the web view loads. */
    data class App(
        val app: WebApiApplication,
        val source: String?,
        val originalUrl: String?,
        val urlToLoad: String?,
    ) : VkUiData()

    /** A page that is not a mini app. */
    data class Page(val url: String) : VkUiData()
}
