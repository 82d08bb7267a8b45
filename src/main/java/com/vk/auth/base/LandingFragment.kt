/*
 * Base for landing screens: tints toolbar navigation with the theme's landing button colour and
 * hands the layout's logo view to authUiManager once the view exists.
 */
package com.vk.auth.base

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.vk.auth.common.R
import com.vk.palette.VkThemeHelperBase

abstract class LandingFragment<P : AuthPresenter<*>> : BaseAuthFragment<P>() {

    protected var logo: ImageView? = null

    override fun getToolbarNavigationTint(): Int {
        return VkThemeHelperBase.resolveColor(requireContext(), R.attr.vk_landing_primary_button_background)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays null when the layout lacks R.id.logo; the update is then skipped.
        logo = view.findViewById(R.id.logo)
        logo?.let {
            authUiManager.updateLandingLogo(it)
        }
    }
}
