// Stand-in for VK SDK classes not in the tree (package com.vk.core.ui.image): called members only.
package com.vk.core.ui.image

import android.view.View

interface VKImageController<V : View> {
    val view: V

    fun load(url: String?, params: ImageParams)

    class ImageParams(
        val isCircle: Boolean = false,
        val scaleType: ScaleType = ScaleType.CENTER_CROP,
        val roundingParams: RoundingParams? = null,
        val borderColor: Int = 0,
        val borderWidthDp: Float = 0f,
        val isRounded: Boolean = false,
    )

    /** Rounded corners of the loaded image. */
    class RoundingParams(val radius: Float)

    enum class ScaleType { CENTER_CROP }
}
