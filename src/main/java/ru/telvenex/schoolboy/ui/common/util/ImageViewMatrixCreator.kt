package ru.telvenex.schoolboy.ui.common.util

import android.graphics.Matrix
import android.widget.ImageView

/**
 * Builds image matrices for an image view with scaleType MATRIX, from the view's laid-out size and
 * its drawable's intrinsic size; read it after layout.
 */
class ImageViewMatrixCreator(private val imageView: ImageView) {

    /**
     * Scales the drawable evenly until it covers the whole view and centres it, as CENTER_CROP
     * would. Without a drawable, or before layout, it is the identity.
     */
    val centerCropMatrix: Matrix
        get() {
            // A new matrix is made on each read, so callers may post more changes to it.
            val matrix = Matrix()
            val drawable = imageView.drawable ?: return matrix
            val viewWidth = (imageView.width - imageView.paddingLeft - imageView.paddingRight).toFloat()
            val viewHeight = (imageView.height - imageView.paddingTop - imageView.paddingBottom).toFloat()
            val drawableWidth = drawable.intrinsicWidth.toFloat()
            val drawableHeight = drawable.intrinsicHeight.toFloat()
            // Before layout the size is zero, and a drawable with no intrinsic size reports -1.
            // Either case leaves the identity.
            if (viewWidth <= 0f || viewHeight <= 0f || drawableWidth <= 0f || drawableHeight <= 0f) return matrix

            // The larger ratio makes both sides cover the view. For example, a view of 100×200
            // with a drawable of 50×50 gives scale 4, a 200×200 image and a translation of -50, 0.
            val scale = maxOf(viewWidth / drawableWidth, viewHeight / drawableHeight)
            matrix.setScale(scale, scale)
            matrix.postTranslate(
                (viewWidth - drawableWidth * scale) / 2f,
                (viewHeight - drawableHeight * scale) / 2f,
            )
            return matrix
        }

    /**
     * The center-crop matrix moved left by [progress] (0 to 1 across all pages) times [shiftFactor]
     * of the view's width; a larger factor moves the layer faster.
     */
    fun getCenterCropPlusShiftMatrix(progress: Float, shiftFactor: Float): Matrix =
        centerCropMatrix.apply { postTranslate(-progress * shiftFactor * imageView.width, 0f) }
}
