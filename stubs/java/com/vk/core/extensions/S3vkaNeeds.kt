// Stand-in for VK SDK functions not in the tree (package com.vk.core.extensions): called members only (auth screens part).
package com.vk.core.extensions

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat
import com.vk.palette.VkThemeHelperBase

/** The drawable tinted with the colour of a theme attribute. */
fun Context.getDrawableWithTintWithAttrRes(@DrawableRes drawableRes: Int, @AttrRes tintAttr: Int): Drawable? =
    getDrawableCompat(drawableRes)?.mutate()?.also { it.setTintCompat(VkThemeHelperBase.resolveColor(this, tintAttr)) }

fun Drawable.setTintCompat(@ColorInt color: Int) = DrawableCompat.setTint(this, color)

/** Runs the action once when the activity is destroyed. */
fun android.app.Activity.doOnDestroy(onDestroy: () -> Unit) {
    val activity = this
    application.registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
        override fun onActivityDestroyed(destroyed: android.app.Activity) {
            if (destroyed !== activity) return
            destroyed.application.unregisterActivityLifecycleCallbacks(this)
            onDestroy()
        }
        override fun onActivityCreated(created: android.app.Activity, state: android.os.Bundle?) = Unit
        override fun onActivityStarted(started: android.app.Activity) = Unit
        override fun onActivityResumed(resumed: android.app.Activity) = Unit
        override fun onActivityPaused(paused: android.app.Activity) = Unit
        override fun onActivityStopped(stopped: android.app.Activity) = Unit
        override fun onActivitySaveInstanceState(saved: android.app.Activity, outState: android.os.Bundle) = Unit
    })
}

/** Visible when true, gone otherwise. */
fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun String.firstCharToUpper(): String = replaceFirstChar { it.uppercaseChar() }

fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.setMargins(left, top, right, bottom)
        layoutParams = it
    }
}

/** The view's bounds in screen coordinates. */
fun View.getLocationOnScreenRect(): Rect {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return Rect(location[0], location[1], location[0] + width, location[1] + height)
}

/** A text watcher whose callbacks all do nothing until overridden. */
open class SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable) = Unit
}

/** Calls the listener with the new text after each change. */
fun TextView.addOnTextChangedListener(listener: (Editable) -> Unit): TextWatcher =
    object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) = listener(s)
    }.also { addTextChangedListener(it) }
