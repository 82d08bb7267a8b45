/*
 * Reads a drawable attribute and calls the lazy default only when the attribute is absent.
 */
@file:JvmName("TypedArrayExtKt")

package com.vk.core.extensions

import android.content.res.TypedArray
import android.graphics.drawable.Drawable

fun TypedArray.getDrawable(res: Int, defaultValue: () -> Drawable?): Drawable? {
    return if (hasValue(res)) {
        getDrawable(res)
    } else {
        defaultValue()
    }
}
