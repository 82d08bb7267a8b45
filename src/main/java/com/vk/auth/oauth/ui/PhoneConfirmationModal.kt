/*
 * Shows a bottom sheet that asks the user to confirm a masked phone number. Each user choice is
 * passed to a PhoneConfirmationPresenter built for the same sid and phone. Confirming starts phone
 * validation, and the other button routes to entering a different phone. Cancelling or tapping the
 * end icon either finishes the host activity or only closes the sheet, depending on the flag
 * passed to open. Each open call builds a new presenter and a new sheet.
 */
package com.vk.auth.oauth.ui

import android.app.Activity
import com.vk.auth.common.R
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.core.extensions.getDrawableWithTintWithAttrRes
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.superapp.ext.styledSak

internal class PhoneConfirmationModal(private val phone: String, private val sid: String) {

    fun open(activity: Activity, finishActivityOnDismiss: Boolean = false) {
        // The presenter's constructor takes sid first, so the argument order is swapped relative
        // to this class's own fields.
        val presenter = PhoneConfirmationPresenter(sid, phone, activity)
        val icon = activity.getDrawableWithTintWithAttrRes(
            R.drawable.vk_icon_phone_outline_56,
            R.attr.vk_landing_primary_button_background
        )
        val endIcon = activity.getDrawableWithTintWithAttrRes(
            R.drawable.vk_icon_cancel_20,
            R.attr.vk_content_placeholder_icon
        )

        // The title shows the phone after VkPhoneFormatUtils.replacePhoneAsterisks, not the raw
        // constructor value.
        val phoneMask = VkPhoneFormatUtils.replacePhoneAsterisks(phone)

        // Assigned once the sheet is shown; dismissing before that does nothing
        var modal: ModalBottomSheet? = null

        // Both the cancel listener and the end-icon listener share this handler, so the two always
        // behave the same way.
        val onDismiss = {
            if (finishActivityOnDismiss) {
                activity.finish()
            } else {
                modal?.dismiss()
            }
        }

        // The sheet reports through the presenter's tracker, and the value returned by show
        // becomes what onDismiss later closes.
        modal = ModalBottomSheet.Builder(activity, presenter.provideTracker())
            .styledSak()
            .setIcon(icon = icon)
            .setEndDrawable(drawable = endIcon)
            .setOnCancelListener { onDismiss() }
            .setOnEndClickListener { onDismiss() }
            .setTitle(text = activity.getString(R.string.vk_service_phone_confirmation_title, phoneMask))
            .verticalButtons()
            .setMessage(text = activity.getString(R.string.vk_service_phone_confirmation_message))
            .setPositiveButton(textRes = R.string.vk_service_validation_confirmation_confirm) {
                // The sheet stays open here, and the presenter puts its own progress dialog on
                // top.
                presenter.openPhoneValidationScreen()
            }
            .setNegativeButton(textRes = R.string.vk_auth_sign_up_account_unavailable_try_another_phone) {
                presenter.openEnterPhoneScreen()
            }
            .show(tag = "PhoneConfirmation")
    }

}
