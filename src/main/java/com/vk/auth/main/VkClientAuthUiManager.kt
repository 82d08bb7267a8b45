/*
 * Customises the default authentication screens. It offers a Google phone selector only when
 * enabled, takes the toolbar picture from a shared utility, hides the landing logo and always
 * hides the country field on phone entry.
 */
package com.vk.auth.main

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.vk.auth.DefaultAuthUiManager
import com.vk.auth.utils.VkConnectToolbarUtils
import com.vk.core.extensions.setGone

open class VkClientAuthUiManager(
    val uiInfo: VkClientUiInfo,
    private val enablePhoneSelector: Boolean
) : DefaultAuthUiManager() {

    override fun createPhoneSelectorManager(fragment: Fragment): VkPhoneSelectorManager? {
        // Returning null disables the phone selector for the given fragment.
        return if (enablePhoneSelector) VkGooglePhoneSelectorManager(fragment) else null
    }

    override fun getToolbarPicture(context: Context): Drawable {
        return VkConnectToolbarUtils.getToolbarPicture(context)
    }

    override fun updateLandingLogo(logoView: ImageView) {
        logoView.setGone()
    }

    override fun hideCountryFieldOnEnterPhone(): Boolean {
        return true
    }
}
