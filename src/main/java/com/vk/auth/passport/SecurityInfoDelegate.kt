/*
 * Shows or hides the security-warning decoration of a passport view, based on a security level and
 * two dashboard options. The three child views are looked up once, at construction. show() either
 * hides them all and clears the flow-type field, or shows them according to the options and tints
 * the start, action and end icons by level. Option 16 governs the subtext and start icon, and
 * option 32 governs the action icon and action text.
 */
package com.vk.auth.passport

import android.widget.ImageView
import android.widget.TextView
import com.vk.auth.common.R
import com.vk.core.extensions.getColorCompat
import com.vk.core.extensions.getDrawableCompat
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisibleOrGone

class SecurityInfoDelegate(
    private val view: VkBasePassportView,
    private val dashboardOptionsController: DashboardOptionsController
) {

    private val actionSubtextView = view.findViewById<TextView>(R.id.vk_passport_action_subtext)
    private val startIconView = view.findViewById<ImageView>(R.id.vk_passport_start_icon)
    private val actionIconView = view.findViewById<ImageView>(R.id.vk_passport_action_icon)

    /**
     * Loaded on the first warning that reaches the else branch, then reused for both the start and
     * the action icon.
     */
    private val errorIcon by lazy { view.context.getDrawableCompat(R.drawable.vk_icon_error_circle_24) }

    fun show(securityInfo: VkPassportContract.VkSecurityInfo) {
        // Everything is hidden when the feature is unavailable, when both options 16 and 32 are
        // set, or when the info reports no warnings, so in the else branch at least one of the two
        // option-controlled parts stays visible.
        if (
            !view.isSecurityInfoFeatureAvailable() ||
            (dashboardOptionsController.hasOption(16) && dashboardOptionsController.hasOption(32)) ||
            securityInfo.noWarnings()
        ) {
            view.setFlowTypeField(null)
            actionSubtextView.setGone()
            startIconView.setGone()
            actionIconView.setGone()
        } else {
            // For example, with only option 32 set, the subtext and start icon show while the
            // action icon is gone.
            actionSubtextView.setVisibleOrGone(!dashboardOptionsController.hasOption(16))
            startIconView.setVisibleOrGone(!dashboardOptionsController.hasOption(16))
            actionIconView.setVisibleOrGone(!dashboardOptionsController.hasOption(32))
            actionSubtextView.setText(R.string.vk_security_protect_account_text)

            view.setStartIcon(errorIcon)
            view.setActionIcon(errorIcon)
            // Critical maps to the red tint and normal to orange, and the same value tints both
            // the start and the action icon below.
            val color = when (securityInfo) {
                VkPassportContract.VkSecurityInfo.CRITICAL_WARNING -> {
                    view.context.getColorCompat(R.color.vk_red_nice)
                }
                VkPassportContract.VkSecurityInfo.NORMAL_WARNING -> {
                    view.context.getColorCompat(R.color.vk_orange)
                }
                VkPassportContract.VkSecurityInfo.NO_WARNING -> {
                    android.R.color.transparent
                }
            }
            view.setStartIconColor(color)
            view.setActionIconColor(color)

            // Tags the view's flow type with the warning level: level 1 for critical, level 2 for
            // normal, none otherwise.
            when (securityInfo) {
                VkPassportContract.VkSecurityInfo.CRITICAL_WARNING -> {
                    view.setFlowTypeField("warning_level_1")
                }
                VkPassportContract.VkSecurityInfo.NORMAL_WARNING -> {
                    view.setFlowTypeField("warning_level_2")
                }
                VkPassportContract.VkSecurityInfo.NO_WARNING -> {
                    view.setFlowTypeField(null)
                }
            }

            // Both warning levels share the accent attribute for the end icon, and only the
            // no-warning case resolves the secondary icon color.
            val endIconColor = when (securityInfo) {
                VkPassportContract.VkSecurityInfo.CRITICAL_WARNING -> {
                    view.context.resolveColor(R.attr.vk_accent)
                }
                VkPassportContract.VkSecurityInfo.NORMAL_WARNING -> {
                    view.context.resolveColor(R.attr.vk_accent)
                }
                VkPassportContract.VkSecurityInfo.NO_WARNING -> {
                    view.context.resolveColor(R.attr.vk_icon_secondary)
                }
            }
            if (
                !dashboardOptionsController.hasOption(16) ||
                !dashboardOptionsController.hasOption(32)
            ) {
                view.setEndIconColor(endIconColor)
            }

            // Action text is set only when option 32 is off, which matches the action icon's
            // visibility set above.
            if (!dashboardOptionsController.hasOption(32)) {
                view.setActionText(view.context.getString(R.string.vk_security_protect_account_text))
            }
        }
    }

}
