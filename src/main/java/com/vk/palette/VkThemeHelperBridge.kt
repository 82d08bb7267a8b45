/*
 * Declares the theming backend that VkThemeHelperBase forwards to once its delegate is set. It
 * covers color resolution, view and toolbar recoloring, themed drawables, light and dark contexts,
 * and theme-change observers.
 */
package com.vk.palette

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar

interface VkThemeHelperBridge {
    /**
     * theme defaults to null, which the context-free resolveColor in VkThemeHelperBase relies on.
     */
    @ColorInt
    fun resolveColorByTheme(@AttrRes attr: Int, theme: Context? = null): Int
    /**
     * A false result makes setNavigationIconWithThemeColor apply its own tint.
     */
    fun recolorToolbar(toolbar: Toolbar?): Boolean
    fun setDynamicImageDrawable(image: ImageView?, drawable: Int, attrId: Int)
    fun setDynamicImageDrawable(image: ImageView?, drawable: Drawable, attrId: Int)
    fun setDynamicBackgroundTint(bg: View?, @AttrRes resId: Int)
    fun setDynamicBackgroundColor(bg: View?, @AttrRes resId: Int)
    fun setDynamicColorFilter(image: ImageView?, @AttrRes resId: Int, mode: PorterDuff.Mode? = PorterDuff.Mode.SRC_ATOP)
    /**
     * Returning null makes VkThemeHelperBase load the plain resource instead.
     */
    fun getThemedDrawable(id: Int): Drawable?
    fun getRecoloredDrawable(id: Int, attr: Int): Drawable?
    fun setDynamicTextColor(text: TextView?, @AttrRes resId: Int)
    fun setDynamicHintTextColor(text: TextView?, @AttrRes resId: Int)
    fun setDynamicTitleColor(toolbar: Toolbar?, @AttrRes resId: Int)
    /**
     * A null result makes updateNavigationBarByStyle skip the update.
     */
    fun getLightThemedContext(): Context?
    fun getDarkThemedContext(): Context?
    fun checkTheme(activity: Activity)
    fun addOnThemeChangedWeakObserver(observer: OnThemeChangedObserver)
    fun removeOnThemeChangedObserver(observer: OnThemeChangedObserver)
    fun isDefaultAppThemeActive(): Boolean

    interface OnThemeChangedObserver {
        fun onThemeChanged()
    }
}
