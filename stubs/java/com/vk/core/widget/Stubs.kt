// Stand-in for VK SDK classes not in the tree (package com.vk.core.widget): called members only.
package com.vk.core.widget

import android.view.View

/** Shows and hides one view, fading it when asked. */
class ViewDisplayer(private val view: View?) {
    fun show() {
        view?.animate()?.cancel()
        view?.alpha = 1f
        view?.visibility = View.VISIBLE
    }

    fun hide(animate: Boolean) {
        val target = view ?: return
        target.animate().cancel()
        if (animate) {
            target.animate().alpha(0f).withEndAction { target.visibility = View.GONE }.start()
        } else {
            target.visibility = View.GONE
        }
    }
}
