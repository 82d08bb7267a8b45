// Stand-in for VK SDK classes not in the tree (package com.vk.core.data.textsource): called members only.
package com.vk.core.data.textsource

import android.content.res.Resources

/**
 * Text given either as is or as a string resource, resolved when shown.
 */
sealed class TextSource {
    abstract fun asString(resources: Resources): CharSequence

    class Text(private val text: CharSequence) : TextSource() {
        override fun asString(resources: Resources): CharSequence = text
    }

    class Res(private val resId: Int) : TextSource() {
        override fun asString(resources: Resources): CharSequence = resources.getString(resId)
    }
}
