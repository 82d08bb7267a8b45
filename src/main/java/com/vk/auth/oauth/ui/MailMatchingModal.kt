/*
 * Shows a full-screen bottom sheet whose body is the inflated mail-matching layout. The builder
 * sets no action buttons, and the layout's link view only dismisses the sheet.
 */
package com.vk.auth.oauth.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.vk.auth.base.VkAuthModalDialogDelegate
import com.vk.auth.common.R
import com.vk.core.extensions.getDrawableCompat
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.bottomsheet.internal.DynamicContentSnapStrategy
import com.vk.stat.sak.scheme.SchemeStatSak

internal class MailMatchingModal {

    companion object

    fun open(activity: Activity) {
        val delegate = VkAuthModalDialogDelegate(
            screen = SchemeStatSak.EventScreen.OAUTH_MAIL,
            cancellableByButtonsClick = false
        )

        var modalBottomSheet: ModalBottomSheet? = null
        modalBottomSheet = ModalBottomSheet.Builder(activity, delegate).apply {
            val root = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
            // Inflated against the content root with attachToRoot false, so the root's layout
            // params apply but the view is added only through setView.
            val contentView = activity.layoutInflater.inflate(
                R.layout.vk_mail_matching_modal_view,
                root,
                false
            )
            contentView.findViewById<View>(R.id.vk_mail_modal_link).setOnClickListener {
                modalBottomSheet?.dismiss()
            }
            // The sheet is full-screen with DynamicContentSnapStrategy, has no handle toolbar, and
            // uses the outline cancel icon as its close button.
            setView(contentView)
                .fullScreen(strategy = DynamicContentSnapStrategy())
                .setHandleToolbar(false)
                .setCloseButtonDrawable(activity.getDrawableCompat(R.drawable.vk_icon_cancel_outline_28))
        }.show(tag = "MailMatchingModal")
    }
}
