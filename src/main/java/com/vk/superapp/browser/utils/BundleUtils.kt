/*
 * Stores and reads a Parcelable under its class's simple name, so one Bundle holds one value per
 * type name.
 */
package com.vk.superapp.browser.utils

import android.os.Bundle
import android.os.Parcelable

public inline fun <reified T : Parcelable> Bundle.getParcelable(): T? {
    return getParcelable(T::class.simpleName)
}

public inline fun <reified T : Parcelable> Bundle.addParcelable(value: T): Unit {
    putParcelable(T::class.simpleName, value)
}
