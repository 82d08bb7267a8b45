// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.ui.slide): called members only.
package com.vk.superapp.browser.ui.slide

import android.content.Context
import android.widget.FrameLayout

/** The mini app content that can be swiped down to close. */
class SlideBrowserContentLayout(context: Context) : FrameLayout(context) {
    var isSwipeEnabled: Boolean = true
    var isDismissed: Boolean = false
}
