/*
 * Wraps a Glide bitmap request in an RxJava Single. The load starts each time the Single is
 * subscribed and uses the application context from the SuperappKitCommon config. It succeeds with
 * the decoded bitmap or fails with an IllegalStateException that names the URL.
 */
package com.vk.superapp.bridges.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.vk.superapp.SuperappKitCommon
import com.vk.superapp.core.image.SuperappBitmapLoader
import io.reactivex.rxjava3.core.Single

object GlideBitmapLoader : SuperappBitmapLoader {

    override fun loadBitmap(url: String): Single<Bitmap> {
        // Zero sizes become Target.SIZE_ORIGINAL below, so this loads the image at its own size.
        return loadBitmap(url, 0, 0)
    }

    override fun loadBitmap(url: String, width: Int, height: Int): Single<Bitmap> {
        return Single.create { emitter ->
            val w = if (width > 0) width else Target.SIZE_ORIGINAL
            val h = if (height > 0) height else Target.SIZE_ORIGINAL
            Glide.with(SuperappKitCommon.config.appContext).asBitmap().load(url)
                .into(object : CustomTarget<Bitmap>(w, h) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        emitter.onSuccess(resource)
                    }

                    // Left empty because the target keeps no reference to the bitmap, so there is
                    // nothing to drop when Glide clears the load.
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        emitter.onError(IllegalStateException("Failed to load $url"))
                    }
                })
        }
    }
}
