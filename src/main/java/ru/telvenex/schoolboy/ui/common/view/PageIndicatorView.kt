package ru.telvenex.schoolboy.ui.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ru.telvenex.schoolboy.R

/**
 * For example, at density 2 three pages measure 3 × 12 + 2 × 12 = 60 px wide, plus padding.
 */
private const val DOT_SIZE_DP = 6f
private const val DOT_GAP_DP = 6f

/**
 * A row of dots, one per page of the bound pager, with the current page's dot highlighted.
 */
class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val dotSize = DOT_SIZE_DP * density
    private val dotGap = DOT_GAP_DP * density
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.violet)
    }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.black_30)
    }

    private var viewPager: ViewPager2? = null
    /**
     * The adapter the observer was registered on is kept apart from the pager, so it can be
     * unregistered even after the pager's adapter changes.
     */
    private var observedAdapter: RecyclerView.Adapter<*>? = null

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = invalidate()
    }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        // A change in count alters the measured width, so layout is requested as well as a redraw.
        // Moves and range updates keep the count and go to the base no-ops.
        override fun onChanged() = pagesChanged()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = pagesChanged()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = pagesChanged()
    }

    /**
     * With no pager or no adapter there are zero pages, so only padding is measured and nothing is
     * drawn.
     */
    private val pageCount: Int
        get() = viewPager?.adapter?.itemCount ?: 0

    /**
     * Follows [pager] and its current adapter from now on; a pager bound before is let go.
     */
    fun bind(pager: ViewPager2) {
        viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        observedAdapter?.unregisterAdapterDataObserver(dataObserver)
        viewPager = pager
        // The observer is registered on the adapter the pager holds now. An adapter set on the
        // pager later is not observed.
        observedAdapter = pager.adapter?.also { it.registerAdapterDataObserver(dataObserver) }
        pager.registerOnPageChangeCallback(pageChangeCallback)
        // The view re-measures at once, since the new pager may have a different page count.
        pagesChanged()
    }

    private fun pagesChanged() {
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pageCount
        // Zero pages give only the padding, with no gap counted for missing dots.
        val width = paddingLeft + paddingRight +
            (if (count > 0) count * dotSize + (count - 1) * dotGap else 0f).toInt()
        val height = paddingTop + paddingBottom + dotSize.toInt()
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount
        if (count == 0) return
        val current = viewPager?.currentItem ?: 0
        val rowWidth = count * dotSize + (count - 1) * dotGap
        val contentWidth = width - paddingLeft - paddingRight
        // The row is centred in the content width. When the view is narrower than the row, startX
        // falls left of the padding.
        val startX = paddingLeft + (contentWidth - rowWidth) / 2
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val radius = dotSize / 2
        for (index in 0 until count) {
            val centerX = startX + index * (dotSize + dotGap) + radius
            canvas.drawCircle(centerX, centerY, radius, if (index == current) selectedPaint else paint)
        }
    }
}
