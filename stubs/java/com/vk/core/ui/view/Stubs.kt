// Stand-in for VK SDK classes not in the tree (package com.vk.core.ui.view): called members only.
package com.vk.core.ui.view

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper

/**
 * A copy of the drawable tinted with the given colors.
 */
class RecoloredDrawable(drawable: Drawable?, tint: ColorStateList) : DrawableWrapper(drawable?.mutate()) {

    constructor(drawable: Drawable?, color: Int) : this(drawable, ColorStateList.valueOf(color))

    init {
        setTintList(tint)
    }
}
