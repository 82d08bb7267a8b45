/*
 * Shows a cancelable alert that asks whether to use saved credentials. The positive button runs
 * the confirm callback. The negative button runs the deny callback, and so does cancelling the
 * dialog, so a dismissal without a choice is treated as a refusal.
 */
package com.vk.auth.init.loginpass

import android.content.Context

import com.vk.auth.common.R
import com.vk.core.dialogs.alert.base.VkBaseAlertDialog

class UseCredentialRequester(private val context: Context) {

    fun showUserConfirmCredentialDialog(
        onConfirmAction: () -> Unit,
        onDenyOrCancelAction: () -> Unit
    ) {
        VkBaseAlertDialog.Builder(context)
            .setMessage(R.string.vk_auth_use_smart_lock_data)
            .setPositiveButton(R.string.vk_auth_use_smart_lock_data_positive) { _, _ ->
                onConfirmAction.invoke()
            }
            .setNegativeButton(R.string.vk_auth_use_smart_lock_data_negative) { _, _ ->
                onDenyOrCancelAction.invoke()
            }
            .setOnCancelListener {
                onDenyOrCancelAction.invoke()
            }
            .setCancelable(true).create().show()
    }

}
