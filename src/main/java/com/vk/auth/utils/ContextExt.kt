/*
 * Walks ContextWrapper base contexts until one is of Activity type T, returning null if none is
 * found.
 */
package com.vk.auth.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

inline fun <reified T : Activity> Context.toActivitySafe(): T? {
    var context = this
    while (context !is T && context is ContextWrapper) {
        context = context.baseContext
    }
    return context as? T
}
