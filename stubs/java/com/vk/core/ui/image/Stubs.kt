// Stand-in for VK SDK classes not in the tree (package com.vk.core.ui.image): called members only.
package com.vk.core.ui.image

import android.graphics.drawable.Drawable
import android.view.View

interface VKImageController<V : View> {
    val view: V

    fun load(url: String?, params: ImageParams)

    /** Loads url and tells callback whether it loaded. */
    fun load(url: String?, params: ImageParams, callback: VKImageOnLoadCallback?)

    /** Shows a drawable that is already at hand. */
    fun load(drawable: Drawable?, params: ImageParams)

    class ImageParams(
        val isCircle: Boolean = false,
        val scaleType: ScaleType = ScaleType.CENTER_CROP,
        val roundingParams: RoundingParams? = null,
        val borderColor: Int = 0,
        val borderWidthDp: Float = 0f,
        val isRounded: Boolean = false,
        val cornerRadius: Float = 0f,
        @androidx.annotation.DrawableRes val defaultPlaceholderRes: Int = 0,
        val isAvatar: Boolean = false,
    )

    /** Rounded corners of the loaded image. */
    class RoundingParams(
        val topLeft: Float,
        val topRight: Float,
        val bottomRight: Float = 0f,
        val bottomLeft: Float = 0f,
    ) {
        /** The same radius on every corner. */
        constructor(radius: Float) : this(radius, radius, radius, radius)

        val radius: Float get() = maxOf(topLeft, topRight, bottomRight, bottomLeft)
    }

    enum class ScaleType { CENTER_CROP }
}

/** Told whether an image load ended well. */
interface VKImageOnLoadCallback {
    fun onSuccess()

    fun onFailure(throwable: Throwable)
}
