/*
 * Contract for theme state and styling hooks. Both styling methods have empty default bodies, so
 * implementers may skip them.
 */
package com.vk.superapp.bridges

import android.webkit.WebView
import android.widget.TextView

public interface SuperappUiDesignBridge {
    public fun isDarkThemeActive(): Boolean

    public fun recolorWebView(view: WebView) {}

    /**
     * fontFamily defaults to REGULAR, one of the five faces in FontFamily.
     */
    public fun overrideTextViewAperance(textView: TextView, fontFamily: FontFamily = FontFamily.REGULAR) {}

    /**
     * Доступные начертания шрифтов
     */
    public enum class FontFamily {
        LIGHT,
        REGULAR,
        MEDIUM,
        BOLD,
        BLACK
    }
}
