// Stand-in for VK SDK classes not in the tree (package com.vk.core.ui.themes): called members only.
package com.vk.core.ui.themes

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper

enum class NavigationBarStyle { DARK, LIGHT, DYNAMIC }

interface Themable {
    fun changeTheme()
}

/**
 * A context that uses the given theme whatever the base context's theme is.
 */
class ForcedThemeWrapper(base: Context, @StyleRes themeId: Int) : ContextThemeWrapper(base, themeId)

/**
 * Holds the place of a view that is made elsewhere (an image controller's view) until it is put in.
 */
open class VKPlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Puts the view in place of the placeholder's content; false when it is already there.
     */
    fun replaceWith(view: View): Boolean {
        if (view.parent === this) return false
        (view.parent as? ViewGroup)?.removeView(view)
        removeAllViews()
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        return true
    }
}
