/*
 * Builds and shows a modal bottom sheet that asks the user to confirm cancelling a subscription in
 * a game or mini app. show inflates the layout and calls bind, which fills in the next bill date,
 * the title and an optional icon and sets up both buttons. The built sheet is then stored so that
 * the button handlers can dismiss it. Each outcome reports through the Callback: confirming calls
 * onConfirmCancel, while the dismiss button or cancelling the sheet calls onDismiss.
 */
package com.vk.superapp.browser.internal.ui.sheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.image.VKImageController
import com.vk.superapp.api.dto.app.GameSubscription
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.browser.R
import com.vk.superapp.utils.WebTimeUtils

class ConfirmSubscriptionCancelBottomSheet(
    private val context: Context,
    private val callback: Callback
) {

    /**
     * Stays null until show runs, so the button handlers only close a sheet that has already been
     * shown.
     */
    private var bottomSheet: ModalBottomSheet? = null

    private fun bind(
        view: View,
        subscription: GameSubscription,
        isGame: Boolean
    ) {
        val dismissBtn: Button = view.findViewById(R.id.dismiss_button)
        val confirmCancelBtn: Button = view.findViewById(R.id.confirm_cancel_button)
        val dateTv: TextView = view.findViewById(R.id.date)
        val titleTv: TextView = view.findViewById(R.id.title)
        val imageLayout: FrameLayout = view.findViewById(R.id.image)

        // expireTime is narrowed to Int before it is formatted as a date that always includes the
        // year.
        val nextBillDate: String = WebTimeUtils
            .monthAndDataForceWithYear(context, subscription.expireTime.toInt(), false, false)
        dateTv.text = context.getString(R.string.vk_next_bill_will, nextBillDate)

        // The subscription title and application name fill one of two strings, chosen by whether
        // the subscription belongs to a game.
        val title: String = if (isGame) {
            context.getString(R.string.vk_cancel_subscription_in_game, subscription.title, subscription.applicationName)
        } else {
            context.getString(R.string.vk_cancel_subscription_in_miniapp, subscription.title, subscription.applicationName)
        }
        titleTv.text = title

        // A blank icon URL hides the image frame entirely instead of leaving an empty space.
        if (subscription.iconUrl.isBlank()) {
            imageLayout.visibility = View.GONE
        } else {
            val imageCtrl = superappImage.factory.create(context)
            if (subscription.iconUrl.isNotBlank()) {
                // The image controller's view goes into the frame before loading starts, and the
                // icon is drawn with rounded corners.
                imageLayout.addView(imageCtrl.view)
                imageCtrl.load(subscription.iconUrl, VKImageController.ImageParams(
                    cornerRadius = 14f,
                ))
            }
        }

        dismissBtn.setOnClickListener {
            onDismissClicked()
        }

        confirmCancelBtn.setOnClickListener {
            onConfirmCancelClicked()
        }
    }

    private fun onConfirmCancelClicked() {
        // The sheet is closed before the callback runs, so the callback sees it already dismissed.
        bottomSheet?.dismiss()
        callback.onConfirmCancel()
    }

    private fun onDismissClicked() {
        bottomSheet?.dismiss()
        callback.onDismiss()
    }

    fun show(
        gameSubscription: GameSubscription
    ) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.vk_layout_cancel_subscription_bottom_sheet, null, false)
        bind(contentView, gameSubscription, gameSubscription.isGame)
        val builder: ModalBottomSheet.Builder = ModalBottomSheet.Builder(context)
        bottomSheet = builder.setView(contentView)
            .withFullWidthView()
            .setOnCancelListener {
                // Cancelling the sheet without pressing a button is reported the same way as the
                // dismiss button.
                callback.onDismiss()
            }
            .show("")
    }

    interface Callback {
        fun onDismiss()

        fun onConfirmCancel()
    }
}
