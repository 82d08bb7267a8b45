// Stand-in for VK SDK classes not in the tree (package com.vk.core.contract): called members only.
package com.vk.core.contract

import android.view.View
import com.vk.core.ui.image.VKImageController

/**
 * An image to load into the view of a controller.
 */
class ImageRequest(val controller: VKImageController<View>, val url: String?)
