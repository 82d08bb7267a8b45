/*
 * Drives a VkBasePassportView for OldPassport data. setupView copies styling from a
 * PassportCustomization onto the view, and showData hands the profile to a
 * PassportUserInformationDelegate that shares this view and avatar controller and fills title,
 * subtitle and avatar. Dashboard option changes only refresh the view, and the shimmer keeps the
 * interface defaults except for its base color.
 */
package com.vk.auth.passport

import android.content.Context
import android.graphics.Color
import android.view.View

import com.vk.auth.common.R
import com.vk.core.extensions.resolveColor
import com.vk.core.ui.image.VKImageController
import com.vk.superapp.ui.shimmer.Shimmer

class OldPassportDelegate(
    view: VkBasePassportView,
    avatarController: VKImageController<out View>
) : PassportDelegate<VkPassportContract.PassportData.OldPassport> {

    private val view: VkBasePassportView = view
    private val userInformationDelegate: PassportUserInformationDelegate

    init {
        // Created at construction, so it looks up the view's title and subtitle children right
        // away; the view must already contain them.
        userInformationDelegate = PassportUserInformationDelegate(
            view = view,
            avatarController = avatarController
        )
    }

    override fun changeDashboardOptions(
        dashboardOptions: Int,
        passportCustomization: VkBasePassportView.PassportCustomization
    ) {
        // Both arguments are ignored; the view is only refreshed, with neither subtitle nor action
        // forced to update.
        view.update(
            forceUpdateSubtitle = false,
            forceUpdateAction = false
        )
    }

    override fun createShimmer(context: Context): Shimmer.ColorHighlightBuilder {
        // Keeps the default timing and highlight and replaces only the base color with the theme's
        // content tint background.
        return super.createShimmer(context)
            .setBaseColor(context.resolveColor(R.attr.vk_content_tint_background))
    }

    override fun setPresenter(presenter: VkPassportContract.Presenter) = Unit

    override fun setupView(passportCustomization: VkBasePassportView.PassportCustomization) {
        // Font families apply only when non-null, so null keeps the view's current family;
        // actionBg below follows the same rule, while sizes, colors and margins are always
        // overwritten.
        passportCustomization.titleFontFamily?.let { view.titleFontFamily = it }
        passportCustomization.subtitleFontFamily?.let { view.subtitleFontFamily = it }
        passportCustomization.actionFontFamily?.let { view.actionFontFamily = it }

        view.titleFontSize = passportCustomization.titleFontSize
        view.subtitleFontSize = passportCustomization.subtitleFontSize
        view.actionFontSize = passportCustomization.actionFontSize

        view.titleTextColor = passportCustomization.titleTextColor
        view.subtitleTextColor = passportCustomization.subtitleTextColor
        view.actionTextColor = passportCustomization.actionTextColor

        view.avatarSize = passportCustomization.avatarSize
        view.avatarMarginEnd = passportCustomization.avatarMarginEnd
        view.subtitleMarginTop = passportCustomization.subtitleMarginTop
        view.actionMarginTop = passportCustomization.actionMarginTop
        view.containerMarginSide = passportCustomization.containerMarginSide
        view.containerMarginTopBottom = passportCustomization.containerMarginTopBottom
        view.actionBgPadding = passportCustomization.actionBgPadding
        passportCustomization.actionBg?.let { view.actionBackground = it }
        view.subtitleLoadingMarginTop = passportCustomization.subtitleLoadingMarginTop
        view.actionLoadingMarginTop = passportCustomization.actionLoadingMarginTop

        view.endIcon = passportCustomization.endIcon
        // Color.TRANSPARENT (0) counts as unset: endIconColor 0 gives the theme's tertiary icon
        // color, and any other value is used as is.
        if (passportCustomization.endIconColor != Color.TRANSPARENT) view.endIconColor = passportCustomization.endIconColor
        else view.endIconColor = view.context.resolveColor(R.attr.vk_icon_tertiary)
    }

    override fun showData(data: VkPassportContract.PassportData.OldPassport) {
        userInformationDelegate.showData(data.profile)
    }
}
