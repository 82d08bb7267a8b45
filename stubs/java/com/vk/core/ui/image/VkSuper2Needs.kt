// Stand-in for VK's SDK (not served): com.vk.core.ui.image factories that the superapp image bridge names.
package com.vk.core.ui.image

import android.content.Context
import android.view.View

/** Makes image controllers (a view that loads an image from a URL). */
interface VKImageControllerFactory<V : View> {
    fun create(context: Context): VKImageController<V>
}

/** Makes controllers of a row of overlapping images. */
interface VKImageStackControllerFactory<V : View>
