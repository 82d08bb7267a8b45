/*
 * Extension functions that configure a TextView: a clickable link span, text with visibility,
 * pixel text sizes and compound drawables at the start or end. All drawable helpers go through the
 * private setDrawables, which sets the given drawable in the relative start or end slot and clears
 * the other three. Each call therefore replaces any compound drawable set earlier. Resource-id
 * overloads treat a drawable id of 0 as "no drawable" and a color id of 0 as "no tint". They then
 * delegate to the Drawable overloads, which tint through tint() before setting.
 */
@file:JvmName("TextViewExtKt")

package com.vk.core.extensions

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.vk.core.data.textsource.TextSource
import com.vk.rx.InitialValueObservable
import com.vk.rx.TextViewTextChangeEvent
import com.vk.rx.TextViewTextChangeEventObservable

// Убирает все compound-дравейблы.
@Suppress("DEPRECATION")
fun TextView.clearDrawables() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
}

/**
 * Same as makeTextLink, but callable as a plain function with the view passed explicitly.
 */
fun createTextLink(textView: TextView, text: String, underlined: Boolean, color: Int?, action: (() -> Unit)? = null) {
    textView.makeTextLink(text, underlined, color, action)
}

// Делает кликабельной первую найденную в тексте подстроку text
fun TextView.makeTextLink(
    text: String,
    underlined: Boolean,
    color: Int?,
    action: (() -> Unit)? = null
) {
    // The span is applied to a copy of the current text, and that copy is assigned back at the
    // end.
    val spannable = SpannableString(this.text)
    // A null color falls back to the view's current text color. It is captured once here, so later
    // changes to the text color do not reach the link.
    val textColor = color ?: currentTextColor
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(textView: View) {
            action?.invoke()
        }
        override fun updateDrawState(drawState: TextPaint) {
            super.updateDrawState(drawState)
            // updateDrawState runs whenever the span is drawn. It applies these values after
            // super's default link styling, so they take precedence.
            drawState.isUnderlineText = underlined
            drawState.color = textColor
        }
    }
    // Only the first occurrence is linked. For example, "ab" in "xab ab" gives startIndex 1 and a
    // span over 1..3. If the substring is not found, the view is left untouched.
    val startIndex = spannable.indexOf(text)
    if (startIndex < 0) return
    spannable.setSpan(clickableSpan, startIndex, startIndex + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = spannable
    // LinkMovementMethod routes touches to the ClickableSpan; without it onClick is never called.
    movementMethod = LinkMovementMethod.getInstance()
    // The press highlight uses the same fallback rule as the link color.
    highlightColor = color ?: currentTextColor
    isClickable = true
}

/**
 * editableText is null unless the view's text buffer is editable, and TextUtils.isEmpty counts
 * null as empty.
 */
fun TextView?.safeIsEmpty(): Boolean = this == null || TextUtils.isEmpty(editableText)

fun TextView.setText(source: TextSource?) {
    // A null source sets null text, which the view shows as empty.
    text = source?.asString(resources)
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(context.getColorCompat(colorRes))
}

/**
 * Both null and "" hide the view with GONE. The previous text stays in place while the view is
 * hidden.
 */
fun TextView.setTextOrHide(value: CharSequence?) {
    if (TextUtils.isEmpty(value)) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        text = value
    }
}

/**
 * COMPLEX_UNIT_PX takes raw pixels, so the user's font scale does not change the size.
 */
fun TextView.setTextSizePixels(pixelSize: Float) {
    setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize)
}

/**
 * Each call creates a new observable bound to this view.
 */
fun TextView.textChangeEvents(): InitialValueObservable<TextViewTextChangeEvent> {
    return TextViewTextChangeEventObservable(this)
}

// Дравейблы

@Suppress("DEPRECATION")
private fun TextView.setDrawables(
    @Suppress("LocalVariableName") __drawableStart: Drawable?,
    @Suppress("LocalVariableName") __drawableEnd: Drawable?
) {
    // The relative slots follow layout direction, so start is on the right in RTL layouts. Top and
    // bottom are always cleared.
    setCompoundDrawablesRelativeWithIntrinsicBounds(__drawableStart, null, __drawableEnd, null)
}

/**
 * A null tint list returns the source unchanged, and a null source yields null. mutate() keeps the
 * tint from spreading to other drawables that share the same resource state. wrap() makes the
 * drawable tintable on older API levels.
 */
fun tint(source: Drawable?, tintList: ColorStateList?): Drawable? = if (tintList == null) {
    source
} else {
    source?.mutate()?.let { DrawableCompat.wrap(it) }?.also {
        DrawableCompat.setTintList(it, tintList)
    }
}

fun TextView.setEndDrawable(endDrawable: Drawable?) {
    setDrawables(null, endDrawable)
}

fun TextView.setEndDrawableAttr(@DrawableRes endDrawableRes: Int, @AttrRes colorRes: Int) {
    if (endDrawableRes == 0) {
        setEndDrawable(null)
    } else {
        if (colorRes == 0) {
            setEndDrawable(AppCompatResources.getDrawable(context, endDrawableRes))
        } else {
            setEndDrawable(AppCompatResources.getDrawable(context, endDrawableRes), ColorStateList.valueOf(context.resolveColor(colorRes)))
        }
    }
}

fun TextView.setEndDrawable(endDrawable: Drawable?, tintList: ColorStateList?) {
    setDrawables(null, tint(endDrawable, tintList))
}

/**
 * Delegates with color 0, meaning no tint.
 */
fun TextView.setEndDrawable(@DrawableRes endDrawableRes: Int) {
    setEndDrawable(endDrawableRes, 0)
}

fun TextView.setEndDrawable(@DrawableRes endDrawableRes: Int, @ColorRes colorRes: Int) {
    // A drawable id of 0 clears the end drawable, and the start slot is cleared as well.
    if (endDrawableRes == 0) {
        setEndDrawable(null)
    } else {
        if (colorRes == 0) {
            setEndDrawable(AppCompatResources.getDrawable(context, endDrawableRes))
        } else {
            setEndDrawable(AppCompatResources.getDrawable(context, endDrawableRes), ContextCompat.getColorStateList(context, colorRes))
        }
    }
}

fun TextView.setStartDrawable(startDrawable: Drawable?) {
    setDrawables(startDrawable, null)
}

fun TextView.setStartDrawable(startDrawable: Drawable?, tintList: ColorStateList?) {
    setDrawables(tint(startDrawable, tintList), null)
}

fun TextView.setStartDrawable(@DrawableRes startDrawableRes: Int) {
    // Delegates with color 0, meaning no tint.
    setStartDrawable(startDrawableRes, 0)
}

fun TextView.setStartDrawable(@DrawableRes startDrawableRes: Int, @ColorRes colorRes: Int) {
    if (startDrawableRes == 0) {
        setStartDrawable(null)
    } else {
        if (colorRes == 0) {
            setStartDrawable(AppCompatResources.getDrawable(context, startDrawableRes))
        } else {
            setStartDrawable(AppCompatResources.getDrawable(context, startDrawableRes), ContextCompat.getColorStateList(context, colorRes))
        }
    }
}

fun TextView.setStartDrawableAttr(@DrawableRes startDrawableRes: Int, @AttrRes colorRes: Int) {
    // Unlike setEndDrawableAttr, this does no zero checks and passes the resolved color straight
    // to getDrawableAndTint.
    setStartDrawable(context.getDrawableAndTint(startDrawableRes, context.resolveColor(colorRes)))
}

// Дименшены

fun TextView.setTextSizePixels(pixelSize: Int) {
    // Pixel size without font scaling, same as the Float overload.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize.toFloat())
}
