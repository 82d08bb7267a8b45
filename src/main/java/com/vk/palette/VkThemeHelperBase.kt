/*
 * Applies theme colors and drawables to views, toolbars and the window navigation bar, routing
 * calls through an optional bridge held in the mutable delegate field. When delegate is set, most
 * helpers forward to the matching bridge method. When it is null, they fall back to resolving the
 * attribute against the context's theme and applying the plain color or tint directly, or they do
 * nothing or return a default. The fallback path reuses one TypedValue across calls with no
 * synchronization. Without a delegate, the LIGHT and DARK navigation-bar styles return early and
 * theme observers are never registered.
 */
package com.vk.palette

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.vk.core.ui.design.palette.R
import com.vk.core.ui.themes.NavigationBarStyle
import com.vk.core.ui.view.RecoloredDrawable
import com.vk.core.util.ColorUtils
import com.vk.core.util.OsUtil
import com.vk.palette.VkThemeHelperBridge.OnThemeChangedObserver

object VkThemeHelperBase {
    /**
     * Scratch holder reused by every fallback resolveAttribute call; its data is read immediately
     * after each resolve.
     */
    private val typedValue = TypedValue()
    /**
     * Optional theming backend; null sends every delegated helper to its fallback, a no-op or a
     * default result.
     */
    var delegate: VkThemeHelperBridge? = null

    /**
     * With no context to resolve against, the fallback is opaque black (0xFF000000) rather than 0.
     */
    @JvmStatic
    fun resolveColor(resId: Int): Int {
        val d = delegate
        return if (d != null) {
            d.resolveColorByTheme(resId)
        } else {
            0xFF000000.toInt()
        }
    }

    /**
     * The delegate gets the caller's context; otherwise the theme is queried with references
     * resolved, and an unresolved attribute yields 0, which is fully transparent.
     */
    @JvmStatic
    fun resolveColor(context: Context, resId: Int): Int {
        val d = delegate
        return if (d != null) {
            d.resolveColorByTheme(resId, context)
        } else {
            val success = context.theme.resolveAttribute(resId, typedValue, true)
            if (success) typedValue.data else 0
        }
    }

    /**
     * The span holds a fixed color int, so a later theme change does not update text that already
     * uses it.
     */
    fun getColorSpan(context: Context, resId: Int): CharacterStyle {
        return ForegroundColorSpan(resolveColor(context, resId))
    }

    /**
     * The fallback resolves against the TextView's own context, so a themed wrapper context on the
     * view is respected.
     */
    fun TextView.setDynamicTextColor(resId: Int) {
        val d = delegate
        if (d != null) {
            d.setDynamicTextColor(this, resId)
        } else {
            setTextColor(resolveColor(context, resId))
        }
    }

    /**
     * mode defaults to SRC_ATOP, which colors the image's opaque pixels while keeping its alpha.
     */
    fun setDynamicColorFilter(
        view: ImageView,
        resId: Int,
        mode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP
    ) {
        val d = delegate
        if (d != null) {
            d.setDynamicColorFilter(view, resId, mode)
        } else {
            view.setColorFilter(resolveColor(view.context, resId), mode)
        }
    }

    fun setDynamicImageDrawable(imageView: ImageView, drawableRes: Int, tintResId: Int) {
        val d = delegate
        if (d != null) {
            d.setDynamicImageDrawable(imageView, drawableRes, tintResId)
        } else {
            // mutate() gives this drawable its own state, so the tint does not leak into other
            // drawables loaded from the same resource; the !! throws if the resource cannot be
            // loaded.
            val resDrawable = AppCompatResources.getDrawable(imageView.context, drawableRes)!!.mutate()
            DrawableCompat.setTint(resDrawable, resolveColor(imageView.context, tintResId))
            imageView.setImageDrawable(resDrawable)
        }
    }

    @JvmStatic
    fun setDynamicBackgroundColor(view: View, resId: Int) {
        val d = delegate
        if (d != null) {
            d.setDynamicBackgroundColor(view, resId)
        } else {
            view.setBackgroundColor(resolveColor(view.context, resId))
        }
    }

    fun Toolbar.setDynamicTitleColor(resId: Int) {
        val d = delegate
        if (d != null) {
            d.setDynamicTitleColor(this, resId)
        } else {
            setTitleTextColor(resolveColor(context, resId))
        }
    }

    /**
     * Returns false both when there is no delegate and when the delegate declines, which lets
     * setNavigationIconWithThemeColor decide to tint the icon itself.
     */
    fun recolorToolbar(toolbar: Toolbar): Boolean {
        return delegate?.recolorToolbar(toolbar) ?: false
    }

    fun Toolbar.setNavigationIconWithThemeColor(origin: Drawable?) {
        // The TypedArray is recycled in finally, so it is released even if reading the color list
        // throws.
        val taCs = context
            .theme
            .obtainStyledAttributes(intArrayOf(android.R.attr.textColorSecondary))
        val cs: ColorStateList? = try {
            taCs.getColorStateList(0)
        } finally {
            taCs.recycle()
        }

        // A null icon, or a theme without textColorSecondary, leaves the icon unwrapped; the
        // delegate may still recolor it afterwards.
        navigationIcon = if (cs == null || origin == null) {
            origin
        } else {
            RecoloredDrawable(origin, cs)
        }

        val d = delegate
        d?.recolorToolbar(this)
    }

    /**
     * The raw icon is set first, and it is reloaded and tinted only when no delegate handled the
     * toolbar.
     */
    fun Toolbar.setNavigationIconWithThemeColor(res: Int) {
        setNavigationIcon(res)
        if (!VkThemeHelperBase.recolorToolbar(this)) {
            // This may return the delegate's themed drawable, and the Drawable overload then calls
            // recolorToolbar once more.
            val drawable = getDrawable(context, res)
            setNavigationIconWithThemeColor(drawable)
        }
    }

    /**
     * A non-null themed drawable from the delegate wins; a null result falls through to the plain
     * resource.
     */
    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? {
        val d = delegate
        if (d != null) {
            val delegateDrawable = d.getThemedDrawable(resId)
            if (delegateDrawable != null) {
                return delegateDrawable
            }
        }
        return AppCompatResources.getDrawable(context, resId)
    }

    /**
     * Ignores the delegate and always wraps the resource in a RecoloredDrawable tinted with the
     * attribute color resolved against context.
     */
    @JvmStatic
    fun getDrawable(context: Context, resId: Int, attrId: Int): Drawable {
        return RecoloredDrawable(AppCompatResources.getDrawable(context, resId), resolveColor(context, attrId))
    }

    @JvmStatic
    fun getResAutoAttrId(attrs: AttributeSet, propertyName: String): Int {
        // Theme attribute references come as "?<attrId>"
        val attrValue = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", propertyName)
        // For example, "?123" becomes 123, and a literal or missing value gives 0. replace strips
        // every "?", and toInt throws if what remains is not a decimal integer.
        return if (attrValue != null && attrValue.startsWith("?")) {
            attrValue.replace("?", "").toInt()
        } else {
            0
        }
    }

    /**
     * Builds a single-color list, so every view state gets the same color.
     */
    @JvmStatic
    fun getColorStateListFromAttr(context: Context, res: Int): ColorStateList {
        return ColorStateList.valueOf(resolveColor(context, res))
    }

    @JvmStatic
    fun updateNavigationBar(window: Window) {
        updateNavigationBarByStyle(window, NavigationBarStyle.DYNAMIC)
    }

    /**
     * DARK and LIGHT need a themed context from the delegate and do nothing without one; DYNAMIC
     * uses the window's context. The page background of the chosen context becomes the bar color.
     */
    @JvmStatic
    fun updateNavigationBarByStyle(window: Window?, style: NavigationBarStyle) {
        var context = window?.context ?: return
        context = when (style) {
            NavigationBarStyle.DARK -> delegate?.getDarkThemedContext() ?: return
            NavigationBarStyle.LIGHT -> delegate?.getLightThemedContext() ?: return
            NavigationBarStyle.DYNAMIC -> context
        }

        val color = resolveColor(context, R.attr.vk_background_page)
        updateNavigationBarByColor(window, color)
    }

    /**
     * Below Oreo the bar is always set to vk_black whatever color is passed, since the light
     * navigation bar flag needs API 26.
     */
    fun updateNavigationBarByColor(window: Window?, @ColorInt color: Int) {
        if (window == null) return
        if (!OsUtil.isAtLeastOreo()) {
            window.navigationBarColor = ContextCompat.getColor(window.context, R.color.vk_black)
            return
        }

        val view = window.decorView
        val oldSystemUiFlags = view.systemUiVisibility
        window.navigationBarColor = color
        // A color of 0 is treated as unset: lightness is judged from the window theme's page
        // background, even though the bar itself is still set to 0.
        val isLightNavigationBar = if (color == 0) {
            ColorUtils.isLight(resolveColor(window.context, R.attr.vk_background_page))
        } else {
            ColorUtils.isLight(color)
        }

        // A light bar sets the flag so its icons turn dark; for example, white sets the flag and
        // near-black clears it.
        if (isLightNavigationBar) {
            oldSystemUiFlags or SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            // Clear only this flag so the other visibility flags stay untouched
            oldSystemUiFlags and SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }.also { newSystemUiFlags ->
            view.systemUiVisibility = newSystemUiFlags
        }
    }

    /**
     * Without a delegate no theme check happens.
     */
    fun checkTheme(activity: Activity) {
        delegate?.checkTheme(activity)
    }

    /**
     * The result is null when there is no delegate, meaning the observer was not registered.
     */
    fun addOnThemeChangedWeakObserver(observer: OnThemeChangedObserver): Unit? {
        return delegate?.addOnThemeChangedWeakObserver(observer)
    }

    fun removeOnThemeChangedObserver(observer: OnThemeChangedObserver): Unit? {
        return delegate?.removeOnThemeChangedObserver(observer)
    }

    /**
     * Defaults to true when there is no delegate.
     */
    fun isDefaultAppThemeActive() = delegate?.isDefaultAppThemeActive() ?: true
}
