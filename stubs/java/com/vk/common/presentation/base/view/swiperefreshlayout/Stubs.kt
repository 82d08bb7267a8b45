// Stand-in for VK SDK classes not in the tree (package com.vk.common.presentation.base.view.swiperefreshlayout): called members only.
package com.vk.common.presentation.base.view.swiperefreshlayout

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

abstract class ProgressDrawable : Drawable(), Animatable {
    abstract fun setArrowEnabled(show: Boolean)
    abstract fun setArrowScale(scale: Float)
    abstract fun setDragProgress(progress: Float)
    abstract fun setProgressRotation(rotation: Float)
    abstract fun setStartEndTrim(start: Float, end: Float)
    abstract fun setStyle(size: Int)
}

open class SwipeDrawableRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs)
