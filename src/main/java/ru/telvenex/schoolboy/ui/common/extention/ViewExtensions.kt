package ru.telvenex.schoolboy.ui.common.extention

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.Px
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

@Px
fun View.dpToPx(dp: Float): Float = context.dpToPx(dp)

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flag 0 asks for no special hiding behaviour. The keyboard closes only if this view's window
    // currently holds it.
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Moves the focus here and opens the keyboard for it.
 */
fun View.focus() {
    // Focus comes first because showSoftInput acts only on the view that is focused and taking
    // input. SHOW_IMPLICIT marks the request as not forced by the user.
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * The fragment that holds this view, or null when the view belongs to no fragment.
 */
fun View.findFragmentOrNull(): Fragment? =
    try {
        // findFragment throws IllegalStateException when no fragment is found above the view, and
        // that case becomes null.
        FragmentManager.findFragment(this)
    } catch (e: IllegalStateException) {
        null
    }

/**
 * The child at [index], shown again if it was hidden; when there are fewer children, the view that
 * [create] makes is added at the end and returned.
 */
fun ViewGroup.getOrAddChildView(index: Int, create: (parent: ViewGroup) -> View): View =
    getChildAt(index)?.also { it.isVisible = true }
        ?: create(this).also { addView(it) }

/**
 * Hides the children whose indices lie in [range]; indices past the last child are skipped.
 */
fun ViewGroup.makeChildViewsGone(range: IntRange) {
    for (index in range) {
        // getChildAt gives null for negative indices too, so any range, even an empty one, is
        // harmless.
        getChildAt(index)?.visibility = View.GONE
    }
}

/**
 * Sets fitsSystemWindows on every ancestor of this view up to the window's root.
 */
fun View.setFitsSystemWindowsForParents(fitsSystemWindows: Boolean) {
    // The walk ends at the window's root parent, which is not a View and so stops the cast.
    var parentView = parent as? View
    while (parentView != null) {
        parentView.fitsSystemWindows = fitsSystemWindows
        parentView = parentView.parent as? View
    }
}

/**
 * Turns [flag] on in the system UI visibility, or turns off the bits of [clearMask].
 */
@Suppress("DEPRECATION")
fun View.setSystemUiFlag(flag: Int, enabled: Boolean, clearMask: Int = flag) {
    systemUiVisibility = if (enabled) {
        systemUiVisibility or flag
    } else {
        // A clearMask wider than flag clears related bits together. For example, flag 0b0100 with
        // mask 0b0110 turns off both bits, while enabling sets only 0b0100.
        systemUiVisibility and clearMask.inv()
    }
}
