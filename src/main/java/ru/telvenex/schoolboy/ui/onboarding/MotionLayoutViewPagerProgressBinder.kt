/*
 * Drives a MotionLayout's progress from ViewPager2 scroll callbacks, so its animation runs forward
 * as its page slides in and back as it slides out.
 */
package ru.telvenex.schoolboy.ui.onboarding

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.viewpager2.widget.ViewPager2

class MotionLayoutViewPagerProgressBinder(
    val motionLayout: MotionLayout,
    val motionLayoutPositionInViewPager: () -> Int,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        val motionLayoutPosition = motionLayoutPositionInViewPager()
        // With the layout on page 4, scrolling from page 3 at offset 0.25 gives 0.25, and from
        // page 4 gives 0.75.
        if (motionLayoutPosition == position) {
            motionLayout.progress = 1f - positionOffset
        } else if (position < motionLayoutPosition) {
            motionLayout.progress = positionOffset
        }
    }
}
