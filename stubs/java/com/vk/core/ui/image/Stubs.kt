// Stand-in for VK SDK classes not in the tree (package com.vk.core.ui.image): called members only.
package com.vk.core.ui.image

import android.view.View

interface VKImageController<V : View> {
    val view: V

    fun load(url: String?, params: ImageParams)

    class ImageParams(
        val isCircle: Boolean = false,
        val scaleType: ScaleType = ScaleType.CENTER_CROP
    )

    enum class ScaleType { CENTER_CROP }
}
