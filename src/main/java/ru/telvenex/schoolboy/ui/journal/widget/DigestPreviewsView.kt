/*
 * Lays out a horizontal strip of overlapping square preview images inside a FrameLayout, with a
 * trailing "+N" item when not all URLs fit the width. setPreviews, a width change or a new
 * previewImageSize only raise the shouldLoadPreviews flag. The pre-draw listener, registered while
 * attached, then rebuilds the children with generateItems and, unless previews are covered,
 * fetches each image with loadPreviews. Every item is placed by its start margin alone, so item
 * position, size and count all derive from previewImageSize and the view width.
 */
package ru.telvenex.schoolboy.ui.journal.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.setPadding
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.domain.journal.SizedUrl
import ru.telvenex.schoolboy.ui.common.extention.dpToPx
import ru.telvenex.schoolboy.ui.common.view.LoadableImageView
import kotlin.math.roundToInt

class DigestPreviewsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(
        context,
        attrs
    ) {

    /**
     * URLs in display order; the preview child at index i shows previewUrls[i].
     */
    private var previewUrls: List<String> = emptyList()
    /**
     * When true, items show newPreviewStubDrawable and no image is fetched.
     */
    private var shouldCoverPreviews = false
    /**
     * Dirty flag read by the pre-draw listener; it is cleared only at the start of generateItems.
     */
    private var shouldLoadPreviews = false

    private val preDrawListener: ViewTreeObserver.OnPreDrawListener

    var newPreviewStubDrawable: Drawable? = null
    var previewImagePlaceholder: Drawable? = null
    var previewBackgroundDrawable: Drawable? = null
    var morePreviewsDrawable: Drawable? = null
    var morePreviewsTextColor: ColorStateList? = null

    /**
     * Inner image size in pixels; it starts as 40dp converted to pixels and may then be replaced
     * by the styled attribute.
     */
    var previewImageSize: Int =
        context.dpToPx(DEFAULT_PREVIEW_IMAGE_SIZE).toInt()
        set(previewImageSize) {
            field = previewImageSize

            // This only schedules a rebuild; items already on screen keep their old size until the
            // next pre-draw.
            if (arePreviewsSet) {
                shouldLoadPreviews = true
            }
        }

    private val arePreviewsSet: Boolean get() = previewUrls.isNotEmpty()

    /**
     * Worked example with previewImageSize 40: itemSize 48, itemOffset 30 and itemPadding 4, so
     * each item overlaps the previous one by 18 pixels.
     */
    private val itemSize: Int get() = (previewImageSize * PREVIEW_SIZE_MULTIPLIER).roundToInt()
    private val itemOffset: Int get() = (previewImageSize * PREVIEW_OFFSET_MULTIPLIER).roundToInt()
    private val itemPadding: Int get() = (itemSize - previewImageSize) / 2

    init {
        // Indices are positions within R.styleable.DigestPreviewsView
        with(context.obtainStyledAttributes(attrs, R.styleable.DigestPreviewsView, 0, 0)) {
            newPreviewStubDrawable =
                getDrawable(2)
            previewImagePlaceholder =
                getDrawable(4)
            previewBackgroundDrawable =
                getDrawable(3)
            morePreviewsDrawable =
                getDrawable(0)
            morePreviewsTextColor =
                getColorStateList(1)
            // Falls back to the current dp-based default when the attribute is absent.
            previewImageSize =
                getDimensionPixelSize(
                    5,
                    previewImageSize
                )
            recycle()
        }

        // Items are rebuilt lazily before the next draw, once the width is known
        preDrawListener = ViewTreeObserver.OnPreDrawListener {
            if (shouldLoadPreviews) {
                generateItems()
                if (!shouldCoverPreviews) {
                    loadPreviews()
                }
            }
            // Returning true lets the current draw proceed.
            true
        }
    }

    fun setPreviews(previewUrls: List<String>, shouldCoverPreviews: Boolean) {
        this.previewUrls = previewUrls
        this.shouldCoverPreviews = shouldCoverPreviews
        shouldLoadPreviews = true
        // Requesting layout starts a new traversal, so the pre-draw listener runs and sees the
        // flag.
        requestLayout()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is only registered while attached and is removed on detach, so a detached
        // view is no longer called back.
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Only width matters, because the number of fitting items depends on width alone; height
        // changes are ignored.
        if (arePreviewsSet && w != oldw) {
            shouldLoadPreviews = true
        }
    }

    private fun generateItems() {
        shouldLoadPreviews = false
        // Children are recreated from scratch on every rebuild, so images that were already loaded
        // are not reused.
        this.removeAllViews()

        val insideCount = previewsInsideCount()
        val outsideCount = previewUrls.size - insideCount

        for (previewsIndex in 0 until insideCount) {
            addView(createPreviewItem(previewsIndex))
        }

        if (outsideCount > 0) {
            addView(createMoreCountItem(insideCount, outsideCount))
        }
    }

    private fun previewsInsideCount(): Int {
        // Counts the offset steps that fit after the first item, which leaves the last slot free
        // for the "+N" item. Example: width 200, itemSize 48 and itemOffset 30 give (200 - 48) /
        // 30 = 5 previews; with 8 URLs the "+3" item sits at margin 150 and ends at 198.
        val maxInsidePreviews = ((width - itemSize) / itemOffset)

        return minOf(maxInsidePreviews, previewUrls.size)
    }

    private fun createPreviewItem(itemIndex: Int): LoadableImageView {
        return LoadableImageView(context).apply {
            if (shouldCoverPreviews) {
                setImageDrawable(newPreviewStubDrawable)
            }
            background = previewBackgroundDrawable
            setPlaceholder(previewImagePlaceholder)
            setLoadScaling(LoadableImageView.LoadScaling.DownscaleToFit)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setPadding(
                itemPadding
            )

            applyParams(this, itemIndex)
        }
    }

    private fun applyParams(item: View, itemIndex: Int) {
        val size = itemSize
        // Items are stacked by start margin inside the FrameLayout, so later children draw over
        // earlier ones.
        item.layoutParams = LayoutParams(size, size).apply {
            marginStart = itemStartMargin(itemIndex)
        }
    }

    private fun itemStartMargin(previewIndex: Int): Int = previewIndex * itemOffset

    private fun createMoreCountItem(viewIndex: Int, moreCount: Int): TextView =
        TextView(context).apply {
            background = morePreviewsDrawable
            gravity = Gravity.CENTER
            setTextAppearance(R.style.Widget_SchoolBoy_TextView_Medium)
            morePreviewsTextColor?.let { setTextColor(it) }
            text = "+$moreCount"

            applyParams(this, viewIndex)
        }

    private fun loadPreviews() {
        // Recomputes the count from the same width that generateItems used, so these first
        // children are exactly the preview items and the "+N" TextView after them is never cast.
        for (previewIndex in 0 until previewsInsideCount()) {
            (getChildAt(previewIndex) as LoadableImageView).run {
                // Freshly added children have no size yet, so loading waits for their first
                // layout, and the listener removes itself after one call.
                if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
                    addOnLayoutChangeListener(object : OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            removeOnLayoutChangeListener(this)
                            // Width and height here are the item's own, so the requested URL
                            // matches the square it is drawn in.
                            load(
                                SizedUrl(previewUrls[previewIndex])
                                    .getSizedUrl(width, height)
                            )
                        }
                    })
                } else {
                    load(
                        SizedUrl(previewUrls[previewIndex])
                            .getSizedUrl(width, height)
                    )
                }
            }
        }
    }

    companion object {
        /**
         * In dp; dpToPx converts it to pixels.
         */
        private const val DEFAULT_PREVIEW_IMAGE_SIZE = 40f

        private const val PREVIEW_OFFSET_MULTIPLIER = 0.75
        private const val PREVIEW_SIZE_MULTIPLIER = 1.2
    }
}
