/*
 * A linear layout manager that gives each child an equal share of its padded width or height and
 * turns off scrolling. Each of the three layout params factories first takes the superclass
 * result. It then overwrites only the size along the current orientation, so the other dimension
 * keeps whatever the superclass or the XML attributes set. The share is computed from the
 * manager's size and item count at the moment the params are made.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

internal class DefaultWidthSpreaderLayoutManager : LinearLayoutManager {

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    // Splits the available space evenly between all items along the layout orientation
    private fun spread(params: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        if (orientation == HORIZONTAL) {
            // For example, a width of 1000 with 20 padding on each side and 7 items gives 960 / 7
            // = 137.14, which rounds to 137.
            params.width =
                ((width - paddingRight - paddingLeft) / itemCount.toDouble()).roundToInt()
        } else if (orientation == VERTICAL) {
            params.height =
                ((height - paddingBottom - paddingTop) / itemCount.toDouble()).roundToInt()
        }
        return params
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val params: RecyclerView.LayoutParams = super.generateDefaultLayoutParams()
        return spread(params)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        val params: RecyclerView.LayoutParams = super.generateLayoutParams(lp)
        return spread(params)
    }

    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        val params = super.generateLayoutParams(c, attrs)
        return spread(params)
    }

    /**
     * Both axes report false, so the items stay where the spread places them and never scroll.
     */
    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }
}
