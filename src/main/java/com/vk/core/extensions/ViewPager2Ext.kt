/*
 * Helpers for ViewPager2 that scroll back to the current page after a size change and look up page
 * fragments by position tag.
 */
package com.vk.core.extensions

import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2Support

/**
 * Прокручивает ViewPager2 к текущей позиции, если его размер изменился.
 */
internal fun ViewPager2.doScrollToCurrentPositionOnSizeChange() {
    // The sizes are captured now and updated only when they change, so a layout pass with the same
    // measured size does not scroll.
    var lastMeasuredWidth = measuredWidth
    var lastMeasuredHeight = measuredHeight
    doOnEachLayout {
        val width = measuredWidth
        val height = measuredHeight
        if (lastMeasuredWidth != width || lastMeasuredHeight != height) {
            lastMeasuredWidth = width
            lastMeasuredHeight = height
            ViewPager2Support.scrollToCurrentItem(this)
        }
    }
}

fun ViewPager2.getCurrentFragment(fragmentManager: FragmentManager) =
    getFragmentAtPosition(fragmentManager, currentItem)

/**
 * Looks up the tag "f" plus the position, such as "f2" for position 2, and returns null when no
 * fragment has that tag.
 */
fun ViewPager2.getFragmentAtPosition(fragmentManager: FragmentManager, position: Int) =
    fragmentManager.findFragmentByTag("f$position")
