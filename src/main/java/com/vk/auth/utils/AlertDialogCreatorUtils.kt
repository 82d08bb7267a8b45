/*
 * Shows a one-button alert through the superapp UI router. The two convenience overloads turn
 * string resources, or a UiErrorData.Alert, into plain strings. They then hand off to the String
 * overload, which builds a VkAlertData.Dialog whose only action is the cancel action carrying the
 * button label.
 */
package com.vk.auth.utils

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import com.vk.auth.common.R
import com.vk.auth.uierrors.UiErrorData
import com.vk.core.extensions.toActivitySafe
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.dto.VkAlertData
import com.vk.superapp.bridges.superappUiRouter

internal object AlertDialogCreatorUtils {

    fun showAlertDialog(context: Context, @StringRes title: Int, @StringRes message: Int, @StringRes positiveBtnText: Int) {
        showAlertDialog(context, context.getString(title), context.getString(message), context.getString(positiveBtnText))
    }

    fun showAlertDialog(context: Context, data: UiErrorData.Alert) {
        // The button label is always the common OK string; only the title and message come from
        // the error data.
        showAlertDialog(context, data.title, data.message, context.getString(R.string.vk_ok))
    }

    fun showAlertDialog(context: Context, title: String, message: String, positiveBtnText: String) {
        // The result of toActivitySafe() is force-cast with as Activity, so the context must wrap
        // an Activity. The click callback is empty, so pressing the button does no extra work
        // here.
        superappUiRouter.showAlert(context.toActivitySafe() as Activity, VkAlertData.Dialog(
                title = title,
                message = message,
                cancelAction = VkAlertData.Action(
                        title = positiveBtnText
                )
        ), object : SuperappUiRouterBridge.OnAlertClickCallback {
            override fun onItemSelected(data: VkAlertData.Action) {
                // do nothing
            }
        })
    }
}
