/*
 * Treats a shortcut id as a web app one whenever it contains web_app.
 */
package com.vk.superapp.browser.internal.ui.shortcats

object ShortcutHelperPublic {
    @JvmStatic
    fun isWebAppShortcut(id: String): Boolean {
        return id.contains("web_app")
    }
}
