// Stand-in for VK SDK classes not in the tree (package com.vk.internal.core.ui): called members only.
package com.vk.internal.core.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** An icon with the text that screen readers say for it. */
class TalkBackDrawable(@DrawableRes val drawableRes: Int, @StringRes val contentDescriptionRes: Int) {
    companion object {
        /** The icon, tinted with the theme's icon colour where it is shown. */
        fun createTintedWithAttr(@DrawableRes drawableRes: Int, @StringRes contentDescriptionRes: Int) =
            TalkBackDrawable(drawableRes, contentDescriptionRes)
    }
}
