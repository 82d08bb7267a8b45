// Stand-in for VK's SDK (not served): com.vk.superapp.browser.internal.delegates.presenters, called members only.
package com.vk.superapp.browser.internal.delegates.presenters

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.browser.internal.data.UrlFragment
import com.vk.superapp.browser.internal.delegates.data.VkUiData
import com.vk.superapp.browser.internal.utils.analytics.MiniAppEntryPoint

/** What the presenter loads and how, read from the data the browser was opened with. */
internal abstract class VkUiDataProvider {
    abstract val data: VkUiData

    var location: UrlFragment? = null

    open val app: WebApiApplication? get() = (data as? VkUiData.App)?.app

    open val appId: Long get() = app?.id ?: 0L

    open val urlToLoad: String?
        get() = when (val current = data) {
            is VkUiData.App -> current.urlToLoad
            is VkUiData.Page -> current.url
        }

    open val linkToLoad: String? get() = urlToLoad

    open val httpHeaders: Map<String, String>? get() = null

    open val shouldAppendVkUiQueries: Boolean get() = app != null

    open val entryPoint: MiniAppEntryPoint? get() = null

    open val dialogId: Long? get() = null

    open val isFavorite: Boolean get() = app?.isFavorite ?: false

    open val isHtmlGame: Boolean get() = app?.isHtmlGame ?: false
}

/** The provider of a mini app. */
internal class VkUiAppDataProvider(override var data: VkUiData.App) : VkUiDataProvider()
