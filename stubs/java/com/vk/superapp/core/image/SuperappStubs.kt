// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.core.image): called members only.
package com.vk.superapp.core.image

import android.graphics.Bitmap
import io.reactivex.rxjava3.core.Single

/** Loads pictures for the kit. */
interface SuperappBitmapLoader {
    fun loadBitmap(url: String): Single<Bitmap>
    fun loadBitmap(url: String, width: Int, height: Int): Single<Bitmap>
}
