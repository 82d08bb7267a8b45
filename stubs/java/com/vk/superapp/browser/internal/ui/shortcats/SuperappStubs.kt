// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.internal.ui.shortcats): called members only.
package com.vk.superapp.browser.internal.ui.shortcats

import com.vk.superapp.api.dto.app.ResolvingResult

/** A home screen shortcut asked for and not yet confirmed. */
data class ShortcutPendingData(val pendingIdForShortcut: String, val source: ShortcutSource) {
    enum class ShortcutSource { BRIDGE, REQUEST }
}

/** The screen that opens a mini app from its shortcut. */
interface ShortcutContract {
    interface View {
        fun showError()
        fun hideError()
        fun openAuth(appId: Long)
        fun onAppLoadedSuccess(result: ResolvingResult)
    }

    interface Presenter {
        fun attachView()
        fun detachView()
        fun onTryAgainClick()
    }
}
