/*
 * Adds the parent's top system-window inset to an AppBarLayout's height once, through an Insetter
 * listener on the parent that clears itself.
 */
package ru.telvenex.schoolboy.ui.common.extention

import android.view.ViewGroup

import androidx.core.view.updateLayoutParams

import com.google.android.material.appbar.AppBarLayout

import dev.chrisbanes.insetter.Insetter

fun AppBarLayout.increaseHeightBySystemTopInset(parent: ViewGroup) {
    // The height is added to, not set, so it must already be a fixed pixel value.
    Insetter.builder()
        .setOnApplyInsetsListener { _, insets, _ ->
            updateLayoutParams { height += insets.systemWindowInsetTop }
            // Detach so the height is increased only once
            parent.setOnApplyWindowInsetsListener(null)
        }
        .applyToView(parent)
}
