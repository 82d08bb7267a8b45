/*
 * Extension overloads that apply a FontStyle to a TextView or a Paint. Every convenience overload
 * for a receiver funnels into its family variant or its system-name variant. Those variants build
 * a FontStyle through FontStyle.getStyle and hand it to setFont(style, flags), which writes the
 * typeface, letter spacing and size. When no size is given, the current text size selects the
 * font, and the DO_NOT_CHANGE_SIZE flag stops the existing size from being overwritten. TextView
 * sizes go through setTextSize with a unit, while Paint sizes are written directly as pixels.
 */
package com.vk.typography

import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.widget.TextView
import com.vk.core.util.Screen

/**
 * With JvmOverloads, Java callers also get a no-argument version that uses REGULAR.
 */
@JvmOverloads
fun TextView.setFont(
    family: FontFamily = FontFamily.REGULAR
) {
    return setFont(family, size = null, sizeUnit = TextSizeUnit.SP)
}

fun TextView.setFont(style: FontStyle) {
    return setFont(style, flags = 0)
}

fun TextView.setFont(family: FontFamily, size: Float?) {
    return setFont(family, size, sizeUnit = TextSizeUnit.SP)
}

@Throws(IllegalAccessException::class)
fun TextView.setFont(systemName: String?, systemStyle: Int) {
    return setFont(systemName, systemStyle, size = null, sizeUnit = TextSizeUnit.SP)
}

@Throws(IllegalAccessException::class)
fun TextView.setFont(systemName: String?, systemStyle: Int, size: Float?) {
    return setFont(systemName, systemStyle, size, sizeUnit = TextSizeUnit.SP)
}

// Without an explicit size the current text size is kept as is.
fun TextView.setFont(
    family: FontFamily = FontFamily.REGULAR,
    size: Float? = null,
    sizeUnit: TextSizeUnit = TextSizeUnit.SP
) {
    // If size is null, the current textSize converted to sp picks the font. A zero or negative
    // value, such as an unset textSize of 0 px, falls back to 13 sp. Because the flag is set in
    // that case, this value only chooses the font and never reaches setTextSize. An explicit size
    // keeps its unit and is applied.
    return setFont(
        FontStyle.getStyle(
            context = context,
            family = family,
            size = (size ?: Screen.pxToSp(textSize)).takeUnless { it <= 0f } ?: 13f,
            sizeUnit = if (size != null) sizeUnit else TextSizeUnit.SP,
        ),
        flags = if (size == null) TextFlag.DO_NOT_CHANGE_SIZE.flag else 0
    )
}

/**
 * This mirrors the family variant, but chooses the font by system name. The fallback size and flag
 * rules are identical.
 */
@Throws(IllegalAccessException::class)
fun TextView.setFont(
    systemName: String?,
    systemStyle: Int,
    size: Float? = null,
    sizeUnit: TextSizeUnit = TextSizeUnit.SP
) {
    return setFont(
        FontStyle.getStyle(
            context = context,
            systemName = systemName,
            systemStyle = systemStyle,
            size = (size ?: Screen.pxToSp(textSize)).takeUnless { it <= 0f } ?: 13f,
            sizeUnit = if (size != null) sizeUnit else TextSizeUnit.SP
        ),
        flags = if (size == null) TextFlag.DO_NOT_CHANGE_SIZE.flag else 0
    )
}

/**
 * The typeface and letter spacing are always applied. The size is applied only when the
 * DO_NOT_CHANGE_SIZE bit is clear in flags.
 */
fun TextView.setFont(style: FontStyle, flags: Int = 0) {
    typeface = style.typeface
    letterSpacing = style.letterSpacing

    if ((flags and TextFlag.DO_NOT_CHANGE_SIZE.flag) == 0) {
        val unit = when (style.sizeUnit) {
            TextSizeUnit.SP -> TypedValue.COMPLEX_UNIT_SP
            TextSizeUnit.PX -> TypedValue.COMPLEX_UNIT_PX
        }
        // Passing the matching unit lets the TextView do its own scaling, so a 13 SP style ends up
        // as 13 sp rather than 13 px.
        setTextSize(unit, style.size)
    }
}

/**
 * The Paint variants mirror the TextView ones, but they need an explicit Context to load the
 * typeface because a Paint has none.
 */
fun Paint.setFont(
    context: Context
) {
    return setFont(
        context = context,
        family = FontFamily.REGULAR
    )
}

fun Paint.setFont(
    context: Context,
    family: FontFamily
) {
    return setFont(
        context = context,
        family = family,
        size = null,
        sizeUnit = TextSizeUnit.SP
    )
}

fun Paint.setFont(
    context: Context,
    family: FontFamily,
    size: Float?
) {
    return setFont(
        context = context,
        family = family,
        size = size,
        sizeUnit = TextSizeUnit.SP
    )
}

@Throws(IllegalAccessException::class)
fun Paint.setFont(
    context: Context,
    systemName: String?,
    systemStyle: Int
) {
    return setFont(
        context = context,
        systemName = systemName,
        systemStyle = systemStyle,
        size = null,
        sizeUnit = TextSizeUnit.SP
    )
}

@Throws(IllegalAccessException::class)
fun Paint.setFont(
    context: Context,
    systemName: String?,
    systemStyle: Int,
    size: Float?
) {
    return setFont(context, systemName, systemStyle, size, sizeUnit = TextSizeUnit.SP)
}

fun Paint.setFont(
    context: Context,
    family: FontFamily = FontFamily.REGULAR,
    size: Float? = null,
    sizeUnit: TextSizeUnit = TextSizeUnit.SP
) {
    // The fallback uses the paint's current textSize, which is in pixels, converted to sp. If that
    // value is not positive, 13 is used instead.
    return setFont(
        style = FontStyle.getStyle(
            context = context,
            family = family,
            size = (size ?: Screen.pxToSp(textSize)).takeUnless { it <= 0f } ?: 13f,
            sizeUnit = if (size != null) sizeUnit else TextSizeUnit.SP
        ),
        flags = if (size == null) TextFlag.DO_NOT_CHANGE_SIZE.flag else 0
    )
}

@Throws(IllegalAccessException::class)
fun Paint.setFont(
    context: Context,
    systemName: String?,
    systemStyle: Int,
    size: Float? = null,
    sizeUnit: TextSizeUnit = TextSizeUnit.SP
) {
    return setFont(
        style = FontStyle.getStyle(
            context = context,
            systemName = systemName,
            systemStyle = systemStyle,
            size = (size ?: Screen.pxToSp(textSize)).takeUnless { it <= 0f } ?: 13f,
            sizeUnit = if (size != null) sizeUnit else TextSizeUnit.SP
        ),
        flags = if (size == null) TextFlag.DO_NOT_CHANGE_SIZE.flag else 0
    )
}

/**
 * A Paint takes a raw size, so SP styles are passed through Screen.sp and PX sizes are assigned as
 * given. With flags left at 0, the style's size always overwrites the paint's.
 */
@JvmOverloads
fun Paint.setFont(style: FontStyle, flags: Int = 0) {
    typeface = style.typeface
    letterSpacing = style.letterSpacing
    if ((flags and TextFlag.DO_NOT_CHANGE_SIZE.flag) == 0) {
        textSize = when (style.sizeUnit) {
            TextSizeUnit.SP -> Screen.sp(style.size)
            TextSizeUnit.PX -> style.size
        }
    }
}
