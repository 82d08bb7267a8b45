/*
 * Shows a bottom sheet telling the user the external account is not confirmed. It has an action
 * that opens a help page through the links bridge and a button that returns to phone entry. The
 * finishActivityOnDismiss flag decides whether cancelling the sheet or following the help link
 * also finishes the host activity; with the default false, the activity stays open.
 */
package com.vk.auth.oauth.ui

import android.app.Activity
import com.vk.auth.base.VkAuthModalDialogDelegate
import com.vk.auth.common.R
import com.vk.auth.main.SignUpRouter
import com.vk.core.extensions.getDrawableWithTintWithAttrRes
import com.vk.core.extensions.toUri
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.bridges.superappLinksBridge
import com.vk.superapp.ext.styledSak

internal class EsiaAccountNotConfirmedModal(
    private val router: SignUpRouter
) {

    companion object

    fun open(activity: Activity, finishActivityOnDismiss: Boolean = false) {
        val iconError = activity.getDrawableWithTintWithAttrRes(
            R.drawable.vk_icon_cancel_circle_outline_56,
            R.attr.vk_dynamic_red
        )
        val iconClose = activity.getDrawableWithTintWithAttrRes(
            R.drawable.vk_icon_cancel_20,
            R.attr.vk_content_placeholder_icon
        )
        val delegate = VkAuthModalDialogDelegate(
            screen = SchemeStatSak.EventScreen.EXTERNAL_INVALID_PROFILE,
            cancellableByButtonsClick = false
        )

        // Held in a nullable var so the close-icon lambda, which is built before the sheet exists,
        // can dismiss it later.
        var modalBottomSheet: ModalBottomSheet? = null
        modalBottomSheet = ModalBottomSheet.Builder(activity, delegate)
            .styledSak()
            .setIcon(iconError)
            .setEndDrawable(iconClose)
            .setOnEndClickListener { modalBottomSheet?.dismiss() }
            .setTitle(R.string.vk_auth_esia_account_not_confirmed_modal_title)
            .verticalButtons()
            .setOnCancelListener {
                // Cancelling the sheet ends the host activity only when the flag is set.
                if (finishActivityOnDismiss) {
                    activity.finish()
                }
            }
            .setMessage(activity.getString(R.string.vk_auth_esia_account_not_confirmed_modal_subtitle))
            .setActionButton(R.string.vk_auth_esia_account_not_confirmed_modal_positive_button_text) {
                superappLinksBridge.openUri(
                    context = activity,
                    uri = "https://www.gosuslugi.ru/help/faq/login/2".toUri()
                )

                // The activity is finished only after openUri has been called, so the link is
                // launched while the activity is still alive.
                if (finishActivityOnDismiss) {
                    activity.finish()
                }
            }
            .setPositiveButton(R.string.vk_auth_esia_account_not_confirmed_modal_negative_button_text) {
                // Phone entry never finishes the activity, whatever the flag.
                router.openEnterPhone()
            }
            .show(tag = "EsiaAccountNotConfirmed")
    }
}
