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
