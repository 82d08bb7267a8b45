/*
 * Helpers that walk the direct children of a ViewGroup by index, plus text dumps of a view tree
 * built by calling print on views.
 */
package com.vk.core.extensions

import android.view.View
import android.view.ViewGroup

/**
 * Stops at the first child that matches; an empty group returns false.
 */
fun ViewGroup.anyChild(condition: (View) -> Boolean): Boolean {
    var i = 0
    while (i < childCount) {
        if (condition(getChildAt(i))) {
            return true
        }
        i++
    }
    return false
}

fun ViewGroup.children(): Iterator<View> = ChildrenIterator(this)

/**
 * @return [Boolean] - Return true if this group contains the specified child.
 */
fun ViewGroup?.hasChild(child: View): Boolean {
    if (this == null) return false
    return indexOfChild(child) >= 0
}

fun ViewGroup.hasChildren(): Boolean = childCount > 0

/**
 * Unlike printViews, this calls print on each direct child, groups included, and does not recurse
 * here.
 */
fun ViewGroup.printChildrens(): String {
    val builder = StringBuilder()
    children().forEach { child ->
        child.print(builder)
    }
    return builder.toString()
}

fun ViewGroup.printViews(): String = printViews(StringBuilder()).toString()

/**
 * Recurses into nested groups and prints only non-group views into the shared builder, which is
 * returned for chaining.
 */
fun ViewGroup.printViews(out: StringBuilder): StringBuilder {
    children().forEach { view ->
        if (view is ViewGroup) {
            view.printViews(out)
        } else {
            view.print(out)
        }
    }
    return out
}

/**
 * childCount is read again on every pass, so the loop follows children that action adds or
 * removes.
 */
inline fun ViewGroup.forEachChild(action: (View) -> Unit) {
    var i = 0
    while (i < childCount) {
        action(getChildAt(i))
        i++
    }
}

/**
 * The index range is fixed from childCount when the loop starts.
 */
inline fun ViewGroup.forEachChildIndexed(action: (Int, View) -> Unit) {
    for (i in 0 until childCount) {
        action(i, getChildAt(i))
    }
}
