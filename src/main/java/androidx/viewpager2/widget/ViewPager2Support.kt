/*
 * Lets programmatic smooth scrolls on a ViewPager2 run at a scaled speed, and lets a pager jump to
 * its current page without animation. reinitializeHackWithChangedSpeed uses reflection to put a
 * new LinearLayoutManagerWithSpeedConfiguration into the pager's private fields and its
 * RecyclerView. It then rebuilds the scroll event adapter, FakeDrag and PageTransformerAdapter
 * around that layout manager and hooks them back into the pager's existing page change dispatcher.
 * The new layout manager reads the pager's accessibility provider once, when it is built, and
 * forwards accessibility calls to it.
 */
package androidx.viewpager2.widget

import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

object ViewPager2Support {
    /**
     * Returns without doing anything if the pager has no RecyclerView or no scroll event adapter
     * yet.
     */
    @JvmStatic
    fun scrollToCurrentItem(viewPager: ViewPager2) {
        // Jump to the current page without any animation, keeping the scroll event adapter in sync
        val recyclerView = viewPager.mRecyclerView
        if (recyclerView == null) {
            return
        }

        val scrollEventAdapter = viewPager.mScrollEventAdapter
        if (scrollEventAdapter == null) {
            return
        }

        // A missing adapter counts as zero items, so any currentItem fails the range check below
        // and nothing scrolls.
        val adapterItemCount = viewPager.adapter?.itemCount ?: 0
        val currentItem = viewPager.currentItem
        if (currentItem < 0 || currentItem >= adapterItemCount) return

        // The scroll event adapter is told first, with false marking the scroll as not smooth, so
        // it can treat the jump that follows as programmatic rather than as a user drag.
        scrollEventAdapter.notifyProgrammaticScroll(currentItem, false)
        recyclerView.scrollToPosition(currentItem)
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun ViewPager2.reinitializeHackWithChangedSpeed(
        timeMultiplier: Float = 1f,
        orientation: Int = ViewPager2.ORIENTATION_HORIZONTAL
    ) {
        // The constructor reads mAccessibilityProvider by reflection and throws
        // NoSuchFieldException if that field cannot be found.
        val layoutManagerHelper = LinearLayoutManagerWithSpeedConfiguration(
            this,
            timeMultiplier
        )

        val backingLayoutManagerField =
            ViewPager2::class.java.getDeclaredField("mLayoutManager")
        backingLayoutManagerField.isAccessible = true
        // Writing the pager's private field as well as the RecyclerView's layout manager makes the
        // pager and its RecyclerView use the same instance.
        backingLayoutManagerField.set(this, layoutManagerHelper)

        mRecyclerView.layoutManager = layoutManagerHelper

        // Orientation is set only after the new layout manager is installed, so the setting
        // reaches that instance.
        this.orientation = orientation

        // setup scroll listener
        mRecyclerView.removeOnScrollListener(mScrollEventAdapter)

        // The old listener was removed first; otherwise both the old and the new adapter would
        // receive scroll events.
        mScrollEventAdapter = ScrollEventAdapter(
            this
        )

        // FakeDrag is built with the new scroll event adapter, so fake drags report into the
        // listener that is actually registered.
        val fakeDrag = FakeDrag(
            this,
            mScrollEventAdapter,
            mRecyclerView
        )

        val fakeDragField =
            ViewPager2::class.java.getDeclaredField("mFakeDragger")
        fakeDragField.isAccessible = true
        fakeDragField.set(this, fakeDrag)

        mRecyclerView.addOnScrollListener(mScrollEventAdapter)

        // setup transformer
        val pageTransformerAdapterField =
            ViewPager2::class.java.getDeclaredField("mPageTransformerAdapter")
        pageTransformerAdapterField.isAccessible = true
        val pageTransformerAdapterBackingField =
            pageTransformerAdapterField.get(this)
                as PageTransformerAdapter

        val compositeOnPageChangeCallbackField = ViewPager2::class.java.getDeclaredField(
            "mPageChangeEventDispatcher"
        )
        compositeOnPageChangeCallbackField.isAccessible = true
        val compositeOnPageChangeCallback = compositeOnPageChangeCallbackField.get(this)
                as CompositeOnPageChangeCallback

        // The new adapter dispatches to the pager's existing composite callback, so callbacks that
        // were already registered keep receiving events.
        mScrollEventAdapter.setOnPageChangeCallback(compositeOnPageChangeCallback)
        // The old transformer adapter is removed from the dispatcher; a new one bound to the new
        // layout manager is added in its place below.
        compositeOnPageChangeCallback.removeOnPageChangeCallback(pageTransformerAdapterBackingField)

        val pageTransformerAdapter = PageTransformerAdapter(
            layoutManagerHelper
        )
        pageTransformerAdapterField.set(this, pageTransformerAdapter)

        compositeOnPageChangeCallback.addOnPageChangeCallback(pageTransformerAdapter)
    }

    // Layout manager for a ViewPager2 whose smooth scroller scales the scroll time by timeMultiplier
    private class LinearLayoutManagerWithSpeedConfiguration @Throws(
        IllegalAccessException::class,
        NoSuchFieldException::class
    ) constructor(
        viewPager: ViewPager2,
        private val timeMultiplier: Float
    ) : LinearLayoutManager(viewPager.context) {
        /**
         * The pager is kept so that its offscreen page limit and page size can be read at layout
         * time.
         */
        private val pager: ViewPager2
        private val accessibilityProvider: ViewPager2.PageAwareAccessibilityProvider

        init {
            this.pager = viewPager

            val pagerAccessibilityProvider =
                ViewPager2::class.java.getDeclaredField(
                    "mAccessibilityProvider"
                )
            pagerAccessibilityProvider.isAccessible = true
            this.accessibilityProvider = pagerAccessibilityProvider.get(viewPager)
                    as ViewPager2.PageAwareAccessibilityProvider
        }

        override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
            val offscreenPageLimit = pager.offscreenPageLimit
            if (offscreenPageLimit == ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT) {
                // Only do custom prefetching of offscreen pages if requested
                super.calculateExtraLayoutSpace(state, extraLayoutSpace)
                return
            }

            // For example, an offscreen page limit of 2 with 1080-pixel pages gives 2160 pixels of
            // extra layout space on each side.
            val pageLimit = offscreenPageLimit * pager.getPageSize()
            extraLayoutSpace[0] = pageLimit
            extraLayoutSpace[1] = pageLimit
        }

        override fun onInitializeAccessibilityNodeInfo(
            recycler: RecyclerView.Recycler,
            state: RecyclerView.State,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(recycler, state, info)
            accessibilityProvider.onLmInitializeAccessibilityNodeInfo(info)
        }

        override fun performAccessibilityAction(
            recycler: RecyclerView.Recycler,
            state: RecyclerView.State,
            action: Int,
            args: Bundle?
        ): Boolean {
            // Actions the provider claims are handled entirely by it; any other action falls back
            // to LinearLayoutManager.
            if (accessibilityProvider.handlesLmPerformAccessibilityAction(action)) {
                return accessibilityProvider.onLmPerformAccessibilityAction(action)
            }
            return super.performAccessibilityAction(recycler, state, action, args)
        }

        override fun smoothScrollToPosition(
            recyclerView: RecyclerView?,
            state: RecyclerView.State?,
            position: Int
        ) {
            val linearSmoothScroller =
                object : LinearSmoothScroller(recyclerView?.context) {
                    override fun calculateSpeedPerPixel(
                        displayMetrics: DisplayMetrics
                    ): Float {
                        // Speed here is time per pixel, so a multiplier of 2 makes each scroll
                        // take twice as long and 0.5 halves it.
                        return super.calculateSpeedPerPixel(displayMetrics) * timeMultiplier
                    }
                }

            linearSmoothScroller.targetPosition = position
            startSmoothScroll(linearSmoothScroller)
        }

        // Requests to bring a child rectangle on screen are ignored.
        override fun requestChildRectangleOnScreen(
            parent: RecyclerView,
            child: View,
            rect: Rect,
            immediate: Boolean,
            focusedChildVisible: Boolean
        ): Boolean {
            // Returning false reports that nothing was scrolled, so requests to bring a child on
            // screen never move the pages.
            return false
        }
    }
}
