/*
 * Contract for SVG and QR work: init with an app context and an exception logger, decode QR text
 * from a Bitmap, and load or build SVG Drawables at a given size. It also saves a QR shown in an
 * ImageView and makes a QrBuilder for a context. Each QrBuilder setter returns a QrBuilder, so
 * calls chain until build emits the Bitmap as an Observable.
 */
package com.vk.superapp.bridges

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import io.reactivex.rxjava3.core.Observable

public interface SuperappSvgQrBridge {

    /**
     * logger takes an Exception, so errors can be reported to it.
     */
    public fun init(appContext: Context, logger: (Exception) -> Unit)

    public fun decodeQr(context: Context, image: Bitmap): Observable<List<String>>

    public fun loadSvg(url: String, width: Int, height: Int): Observable<Drawable>

    public fun createSvgDrawable(source: String, width: Int, height: Int): Drawable

    public fun saveQr(imageView: ImageView): Observable<Uri>

    public fun qrBuilder(context: Context): QrBuilder

    public interface QrBuilder {
        public fun setData(data: String): QrBuilder

        public fun setQrSize(qrSize: Int): QrBuilder

        public fun setLogoUrl(logoUrl: String?): QrBuilder

        public fun setLogoRes(logoRes: Int): QrBuilder

        public fun setColor(color: QrColor): QrBuilder

        public fun setUseDefaultLogo(useDefaultLogo: Boolean): QrBuilder

        public fun setShouldCache(cache: Boolean): QrBuilder

        public fun build(): Observable<Bitmap>
    }

    /**
     * Colors are Int color values. With the defaults, the code is drawn black on white.
     */
    public data class QrColor(val qrColor: Int = Color.BLACK, val bgColor: Int = Color.WHITE)

    /**
     * Every setter ignores its argument and returns this, so chained calls compile and run with no
     * effect.
     */
    public class DummyQrBuilder : QrBuilder {
        override fun setData(data: String): QrBuilder = this

        override fun setQrSize(qrSize: Int): QrBuilder = this

        override fun setLogoUrl(logoUrl: String?): QrBuilder = this

        override fun setLogoRes(logoRes: Int): QrBuilder = this

        override fun setColor(color: QrColor): QrBuilder = this

        override fun setUseDefaultLogo(useDefaultLogo: Boolean): QrBuilder = this

        override fun setShouldCache(cache: Boolean): QrBuilder = this

        /**
         * Observable.empty completes without emitting, so subscribers get onComplete and never a
         * Bitmap.
         */
        override fun build(): Observable<Bitmap> = Observable.empty()
    }
}
