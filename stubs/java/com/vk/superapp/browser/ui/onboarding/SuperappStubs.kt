// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.ui.onboarding): called members only.
package com.vk.superapp.browser.ui.onboarding

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** The onboarding sheet a mini app can show: its steps. */
class OnboardingModalBottomSheet {
    data class OnboardingStep(val title: String, val subtitle: String, val url: String, val blob: ByteArray?) {
        val blobBitmap: Bitmap? get() = blob?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    }

    data class OnboardingModalArguments(val steps: List<OnboardingStep>)
}

/** Rounds the top corners of bitmaps. */
class RoundedBitmapCropper {
    /** A copy of bitmap whose top two corners are cut to radius; the bottom stays square. */
    fun getRoundedTopBitmap(bitmap: Bitmap, radius: Float): Bitmap {
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(out)
        val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
        val w = bitmap.width.toFloat()
        val h = bitmap.height.toFloat()
        canvas.drawRoundRect(android.graphics.RectF(0f, 0f, w, h), radius, radius, paint)
        // The lower half is drawn square again so only the top corners stay round.
        canvas.drawRect(0f, minOf(radius, h), w, h, paint)
        paint.xfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return out
    }
}
