/*
 * Contract for Lottie animations: fetch raw bytes by URL, or build a view from ViewParams. A view
 * can be built at once with a failure callback, or asynchronously through an Observable.
 * AnimatedView wraps the resulting View with play controls.
 */
package com.vk.superapp.bridges

import android.content.Context
import android.view.View
import android.widget.ImageView
import io.reactivex.rxjava3.core.Observable

public interface SuperappLottieBridge {

    /**
     * scaleType defaults to FIT_CENTER when only a URL is given.
     */
    public data class ViewParams(val url: String, val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER)

    public interface AnimatedView {
        public fun getView(): View
        public fun playAnimationInfinitely()
        public fun playAnimation(repeatCount: Int)
    }

    public fun loadViewByUrl(url: String): Observable<ByteArray>

    public fun generateViewByUrl(context: Context, viewParams: ViewParams, failureListener: (() -> Unit)): AnimatedView

    public fun generateAnimatedView(context: Context, viewParams: ViewParams): Observable<AnimatedView>
}
