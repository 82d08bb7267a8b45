// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.core.ui): called members only.
package com.vk.superapp.core.ui

import android.os.Handler
import android.os.Looper

interface VkDialogInterface {
    fun show()
    fun dismiss()
}

/** Shows the dialog only if it is still wanted after [delayMs], so short waits do not flash it. */
class VkDelayedProgressDialog(
    private val vkDialogInterface: VkDialogInterface,
    private val delayMs: Long = 150L,
) {
    private val handler = Handler(Looper.getMainLooper())
    private val showRunnable = Runnable { vkDialogInterface.show() }
    private var cancelListener: (() -> Unit)? = null

    fun setOnCancelListener(listener: () -> Unit) {
        cancelListener = listener
    }

    fun show() {
        handler.removeCallbacks(showRunnable)
        handler.postDelayed(showRunnable, delayMs)
    }

    fun dismiss() {
        handler.removeCallbacks(showRunnable)
        vkDialogInterface.dismiss()
    }

    fun dismissNow() = dismiss()
}

/** A modal dialog with a spinner, shown while the screen waits for a request. */
class VkAndroidDialog(context: android.content.Context) : VkDialogInterface {
    private val dialog = android.app.Dialog(context).apply {
        setCancelable(false)
        setContentView(android.widget.ProgressBar(context))
    }

    override fun show() {
        if (!dialog.isShowing) dialog.show()
    }

    override fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }
}
