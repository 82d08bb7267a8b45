/*
 * Shows a bottom sheet for an identifier that is already bound to another account, and lets the
 * user retry authorization with the stored VkAuthState. The class is itself the DefaultAuthView
 * that its own EsiaAlreadyBoundPresenter drives. open attaches it, and each button then asks the
 * presenter to authorize with removeBinding set to true or false.
 */
package com.vk.auth.oauth.ui

import android.app.Activity
import com.vk.auth.base.DefaultAuthView
import com.vk.auth.base.VkAuthModalDialogDelegate
import com.vk.auth.common.R
import com.vk.core.extensions.getDrawableWithTintWithAttrRes
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.ext.styledSak

internal class EsiaAlreadyBoundModal(
    private val authState: VkAuthState,
    private val activity: Activity
) : DefaultAuthView(activity) {

    companion object

    private val presenter = EsiaAlreadyBoundPresenter()

    fun open() {
        val iconError = activity.getDrawableWithTintWithAttrRes(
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

        // Attached before the sheet is shown, so the view is in place before either button can
        // start authorization.
        presenter.attachView(this)
        // Nullable var lets the close-icon lambda reach the sheet once show has returned it.
        var modalBottomSheet: ModalBottomSheet? = null
        modalBottomSheet = ModalBottomSheet.Builder(activity, delegate)
            .styledSak()
            .setIcon(iconError)
            .setEndDrawable(iconClose)
            .setOnEndClickListener { modalBottomSheet?.dismiss() }
            .setTitle(R.string.vk_auth_id_already_bound_to_another_account_modal_title)
            .verticalButtons()
            .setMessage(activity.getString(R.string.vk_auth_id_already_bound_to_another_account_modal_subtitle))
            .setPositiveButton(R.string.vk_auth_id_already_bound_to_another_account_positive_button_text) {
                // The positive button authorizes with removeBinding true; the negative button
                // below sends false with the same authState.
                presenter.authWithRebound(authState, true)
            }
            .setNegativeButton(R.string.vk_auth_id_already_bound_to_another_account_negative_button_text) {
                presenter.authWithRebound(authState, false)
            }.show(tag = "EsiaAlreadyBoundModal")
    }
}
