/*
 * Builds property delegates that read an Activity's intent extras or a Fragment's arguments by
 * key, falling back to a default, type-checking the value and caching it on first access.
 */
@file:JvmName("BundleExtractorDelegateKt")

package ru.telvenex.schoolboy.util

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty

inline fun <reified T> extra(key: String, defaultValue: T? = null): ReadWriteProperty<Activity, T?> {
    return BundleExtractorDelegate { thisRef: Activity ->
        extractFromBundle(thisRef.intent?.extras, key, defaultValue)
    }
}

inline fun <reified T> argument(key: String, defaultValue: T? = null): ReadWriteProperty<Fragment, T> {
    return BundleExtractorDelegate { thisRef: Fragment ->
        extractFromBundle(thisRef.arguments, key, defaultValue) as T
    }
}

inline fun <reified T> extractFromBundle(bundle: Bundle?, key: String, defaultValue: T? = null):T?{
    val result = bundle?.get(key) ?: defaultValue
    // A stored value of another type throws ClassCastException; a missing key with a null default
    // yields null.
    if (result != null && result !is T) {
        throw ClassCastException("Property $key has different class type")
    }
    return result as T
}
