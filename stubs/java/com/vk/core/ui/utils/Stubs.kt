// Stand-in for VK SDK classes not in the tree (package com.vk.core.ui.utils): called members only.
package com.vk.core.ui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.vk.core.extensions.resolveColor

/** Backgrounds of card panels. */
object CardsDrawable {
    /** A card of the theme's content background whose top corners are rounded by 16dp. */
    fun getCard16TopDrawable(context: Context): Drawable {
        val r = 16 * context.resources.displayMetrics.density
        return GradientDrawable().apply {
            setColor(context.resolveColor(com.vk.superapp.browser.R.attr.vk_background_content))
            cornerRadii = floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
        }
    }
}
