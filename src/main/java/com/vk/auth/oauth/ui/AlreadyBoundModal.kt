/*
 * Shows a bottom sheet saying an identifier is already bound to another account, and offers either
 * another phone number or support. Callers supply the router, the tag passed to show, the title,
 * an optional message and a StatEvents hook. Each call to open builds and shows a fresh sheet.
 */
package com.vk.auth.oauth.ui

import android.app.Activity
import androidx.annotation.StringRes
import com.vk.auth.base.VkAuthModalDialogDelegate
import com.vk.auth.common.R
import com.vk.auth.main.SignUpRouter
import com.vk.auth.main.SupportReason
import com.vk.core.extensions.getDrawableWithTintWithAttrRes
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.ext.styledSak

/**
 * Базовая модалка о том, что идентификатор уже привязан к другому аккаунту.
 */
class AlreadyBoundModal(
    private val router: SignUpRouter,
    private val tag: String,
    @StringRes private val titleId: Int,
    @StringRes private val messageId: Int = R.string.vk_auth_id_already_bound_to_another_base_modal_subtitle,
    private val statEvents: StatEvents
) {

    /**
     * Hook called only from the positive button, just before the router moves to phone entry.
     */
    interface StatEvents {
        fun onPositiveButtonClick()
    }

    fun open(activity: Activity) {
        val dynamicRed = activity.getDrawableWithTintWithAttrRes(
            R.drawable.vk_icon_error_outline_56,
            R.attr.vk_dynamic_red
        )
        val iconClose = activity.getDrawableWithTintWithAttrRes(
            R.drawable.vk_icon_cancel_20,
            R.attr.vk_content_placeholder_icon
        )
        val delegate = VkAuthModalDialogDelegate(
            screen = SchemeStatSak.EventScreen.ALERT_AUTH_PHONE,
            cancellableByButtonsClick = false
        )

        // Declared before it is assigned so the close-icon listener can capture it; the safe call
        // skips dismiss while the variable is still null.
        var modalBottomSheet: ModalBottomSheet? = null
        modalBottomSheet = ModalBottomSheet.Builder(activity, delegate)
            .styledSak()
            .setIcon(dynamicRed)
            .setEndDrawable(iconClose)
            .setOnEndClickListener { modalBottomSheet?.dismiss() }
            .setTitle(titleId)
            .verticalButtons()
            .setMessage(messageId)
            .setPositiveButton(R.string.vk_auth_sign_up_account_unavailable_try_another_phone) {
                statEvents.onPositiveButtonClick()
                router.openEnterPhone()
            }
            .setNegativeButton(R.string.vk_auth_sign_up_account_unavailable_go_to_support) {
                // Support opens with the already-used-phone reason, and this button does not
                // notify statEvents.
                router.openSupport(SupportReason.AlreadyUsedPhone(true, ""))
            }
            .show(tag)
    }
}
