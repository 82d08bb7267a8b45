@file:JvmName("ContextExtensionsKt")

package ru.telvenex.schoolboy.util

import android.app.AlertDialog
import android.content.Context
import androidx.annotation.StringRes
import ru.telvenex.schoolboy.R

/**
 * Launches dialog with base components:
 * - [title]
 * - [message]
 * - action button with [confirmText]
 * - cancellation button with [cancelText]
 *
 * [isCancelable] for cancellation by tap outside the dialog
 *
 * If [cancelText] is null than cancellation button does not appear
 * */
fun Context.launchBasicDialog(
    themeResId: Int = R.style.MyDialogStyle,
    title: Int? = null,
    message: Int? = null,
    @StringRes confirmText: Int,
    confirm: (() -> Unit)? = null,
    @StringRes cancelText: Int? = null,
    cancel: (() -> Unit)? = null,
    isCancelable: Boolean = true,
) {
    AlertDialog.Builder(this, themeResId).apply {
        title?.let { setTitle(it) }
        message?.let { setMessage(it) }
        // The dialog is dismissed before the callback runs, so the callback may open another
        // dialog.
        setPositiveButton(confirmText) { dialog, _ ->
            dialog.dismiss()
            confirm?.invoke()
        }
        // With no cancelText, no negative button is added and cancel is never called.
        cancelText?.let {
            setNegativeButton(it) { dialog, _ ->
                dialog.dismiss()
                cancel?.invoke()
            }
        }
        // This also blocks the back button when false, not only taps outside.
        setCancelable(isCancelable)
    }.show()
}
