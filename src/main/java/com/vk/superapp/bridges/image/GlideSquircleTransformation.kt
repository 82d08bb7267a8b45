/*
 * Crops a bitmap to a centred squircle for Glide and can outline it with a stroke. The transform
 * builds a squircle path sized from the shorter side, moves it onto the source's centre, clips a
 * new bitmap to it and draws the source. It then shrinks the same path slightly to stroke the
 * border inside the shape. The equality check, the hash and the disk cache key all use curvature,
 * border width and border colour, so Glide treats transformations with equal settings as the same
 * cache entry.
 */
package com.vk.superapp.bridges.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import androidx.annotation.ColorInt
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.vk.core.shape.buildFullSquirclePath
import com.vk.core.util.lazyUnsafe
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Objects
import kotlin.math.min

class GlideSquircleTransformation(
    private val squircleCurvature: Double,
    private val borderWidth: Float = 0f,
    @ColorInt private val borderColor: Int = 0
) : BitmapTransformation() {

    /**
     * Built on first use, and only when both width and colour are non-zero. A zero in either one
     * means no border is drawn.
     */
    private val strokePaint: Paint? by lazyUnsafe {
        if (borderWidth != 0f && borderColor != 0) {
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = borderColor
                strokeWidth = borderWidth
            }
        } else {
            null
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is GlideSquircleTransformation &&
                other.squircleCurvature == squircleCurvature &&
                other.borderWidth == borderWidth &&
                other.borderColor == borderColor
    }

    /**
     * Mixes in ID alongside the same three fields that equals compares, so equal transformations
     * hash alike.
     */
    override fun hashCode(): Int =
        Objects.hash(ID, squircleCurvature, borderWidth, borderColor)

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Falls back to ARGB_8888 when the source bitmap reports no config.
        val bitmap: Bitmap = Bitmap.createBitmap(
            outWidth,
            outHeight,
            toTransform.config ?: Bitmap.Config.ARGB_8888
        )

        val path = Path()
        val matrix = Matrix()
        val canvas = Canvas(bitmap)

        // Half the shorter side, using integer division. For example, a 200x100 source gives 50,
        // and the translation below then moves the path by (100-50, 50-50) = (50, 0).
        val targetSize = min(toTransform.width, toTransform.height) / 2

        buildFullSquirclePath(
            path = path,
            size = targetSize,
            curvature = squircleCurvature
        )

        with(matrix) {
            postTranslate(
                (toTransform.width / 2.0f) - targetSize,
                (toTransform.height / 2.0f) - targetSize
            )
            path.transform(this)
        }

        with(canvas) {
            clipPath(path)
            drawBitmap(toTransform, 0f, 0f, null)
            strokePaint?.run {
                // Shrinks the outline by one border width around the source centre. With
                // targetSize 50 and border 4 this gives (100-4)/100 = 0.96. The stroke is centred
                // on the path, so its outer edge lands on the clip edge.
                val s = (targetSize * 2 - borderWidth) / (targetSize * 2).toFloat()
                // setScale replaces the earlier translation, so the second transform moves the
                // already-moved path by only this scale.
                matrix.setScale(s, s, toTransform.width / 2.0f, toTransform.height / 2.0f)
                path.transform(matrix)
                drawPath(path, this)
            }
        }

        return bitmap
    }

    @Suppress("DEPRECATION")
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The ID bytes go first, and the 16-byte buffer is filled exactly: 8 bytes for the double,
        // 4 for the float and 4 for the int.
        messageDigest.update(ID_BYTES)
        messageDigest.update(
            ByteBuffer.allocate(16)
                .putDouble(squircleCurvature)
                .putFloat(borderWidth)
                .putInt(borderColor)
                .array()
        )
    }

    private companion object {
        private const val ID = "GlideSquircleTransformation"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }

}
