/*
 * Bundles a typeface, a text size with its unit, and a letter spacing into one immutable value,
 * which the setFont extensions then apply to views and paints. Both factories first express the
 * size in sp and use that value to look up a font through Font.getFont. They then read the
 * typeface and letter spacing from that font. The style keeps the caller's original size and unit,
 * not the sp value.
 */
package com.vk.typography

import android.content.Context
import android.graphics.Typeface
import com.vk.core.util.Screen

data class FontStyle(
    val typeface: Typeface,
    val size: Float,
    val sizeUnit: TextSizeUnit,
    val letterSpacing: Float
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun getStyle(
            context: Context,
            family: FontFamily,
            size: Float = 13f,
            sizeUnit: TextSizeUnit = TextSizeUnit.SP
        ): FontStyle {
            // The sp value is used only for the lookup. A PX size stays PX in the returned style,
            // so applying it later sets that exact pixel size.
            val sp = when (sizeUnit) {
                TextSizeUnit.SP -> size
                TextSizeUnit.PX -> Screen.pxToSp(size)
            }
            // The typeface is resolved with the caller's Context, so a style must be built where a
            // Context is available.
            val font = Font.getFont(family, sp)
            return FontStyle(
                typeface = font.getTypeface(context),
                size = size,
                sizeUnit = sizeUnit,
                letterSpacing = font.letterSpacing
            )
        }

        /**
         * This follows the same flow as the family factory, but the font is looked up by a
         * nullable system name. The Throws annotation declares IllegalAccessException for Java
         * callers.
         */
        @JvmStatic
        @JvmOverloads
        @Throws(IllegalAccessException::class)
        fun getStyle(
            context: Context,
            systemName: String?,
            systemStyle: Int,
            size: Float = 13f,
            sizeUnit: TextSizeUnit = TextSizeUnit.SP
        ): FontStyle {
            val sp = when (sizeUnit) {
                TextSizeUnit.SP -> size
                TextSizeUnit.PX -> Screen.pxToSp(size)
            }
            val font = Font.getFont(systemName, sp)
            return FontStyle(
                typeface = font.getTypeface(context),
                size = size,
                sizeUnit = sizeUnit,
                letterSpacing = font.letterSpacing
            )
        }
    }
}
