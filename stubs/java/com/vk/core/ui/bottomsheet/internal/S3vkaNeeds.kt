// Stand-in for VK SDK classes not in the tree (package com.vk.core.ui.bottomsheet.internal): called members only (auth screens part).
package com.vk.core.ui.bottomsheet.internal

import android.view.View

/** How far a full-screen bottom sheet opens. */
interface SnapStrategy

/** Opens the sheet as far as its content needs. */
class DynamicContentSnapStrategy() : SnapStrategy {
    var expandFully: Boolean = false
        private set
    var fitContent: Boolean = true
        private set

    constructor(expandFully: Boolean, fitContent: Boolean) : this() {
        this.expandFully = expandFully
        this.fitContent = fitContent
    }
}

/** Sizes the sheet from the height its content leaves unused: how tall the content is, and where it snaps. */
abstract class ContentSnapStrategy : SnapStrategy {
    abstract fun measureContentHeight(unusedHeight: Int, availableHeight: Int, parentWidth: Int): Int

    abstract fun measureSnapHeight(unusedHeight: Int, availableHeight: Int, parentWidth: Int): Int
}

/** Sizes a consent sheet to its content view: as tall as the view is, snapping at the same height. */
class ConsentSnapStrategy(private val contentView: View) : ContentSnapStrategy() {
    override fun measureContentHeight(unusedHeight: Int, availableHeight: Int, parentWidth: Int): Int =
        minOf(availableHeight, contentView.measuredHeight.takeIf { it > 0 } ?: (availableHeight - unusedHeight))

    override fun measureSnapHeight(unusedHeight: Int, availableHeight: Int, parentWidth: Int): Int =
        measureContentHeight(unusedHeight, availableHeight, parentWidth)
}

/** The drag behavior of a modal bottom sheet. */
class ModalBottomSheetBehavior {
    /** Whether a drag of deltaY in the given sheet state moves the sheet (true) or stays with its content. */
    interface InterceptTouchEventsStrategy {
        fun isNeedToIntercept(state: Int, deltaY: Float): Boolean
    }
}
