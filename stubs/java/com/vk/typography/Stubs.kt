// Stand-in for VK SDK classes not in the tree (package com.vk.typography): called members only.
package com.vk.typography

import android.content.Context
import android.graphics.Typeface

enum class FontFamily(internal val systemName: String, internal val style: Int) {
    REGULAR("sans-serif", Typeface.NORMAL)
}

enum class TextSizeUnit { SP, PX }

class Font private constructor(private val systemName: String?, private val style: Int) {
    val letterSpacing: Float = 0f

    fun getTypeface(context: Context): Typeface = Typeface.create(systemName, style)

    companion object {
        fun getFont(family: FontFamily, sizeSp: Float): Font = Font(family.systemName, family.style)

        fun getFont(systemName: String?, sizeSp: Float): Font = Font(systemName, Typeface.NORMAL)
    }
}
