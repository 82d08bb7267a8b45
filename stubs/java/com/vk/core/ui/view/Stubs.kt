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

/** Clips a view to a rectangle with rounded corners; either pair of corners can be left square. */
class VkViewRoundRectOutlineProvider(
    private val cornerRadius: Float,
    private val roundBottom: Boolean = true,
    private val roundTop: Boolean = true,
) : android.view.ViewOutlineProvider() {
    override fun getOutline(view: android.view.View, outline: android.graphics.Outline) {
        val r = cornerRadius.toInt()
        // A square pair of corners is pushed out of the view by one radius.
        val top = if (roundTop) 0 else -r
        val bottom = if (roundBottom) view.height else view.height + r
        outline.setRoundRect(0, top, view.width, bottom, cornerRadius)
    }
}
