/*
 * Shows a progress dialog for an activity, with most dialog work posted to the given handler. The
 * constructor queues the dialog's creation, and show queues its display after an optional delay.
 * setDisposable makes cancelling the dialog dispose the given work. dismiss clears everything
 * still queued and then queues the dismissal. Because creation is itself queued, a call made
 * before it runs only has an effect if it is queued behind it.
 */
package com.vk.core.extensions

import android.app.Activity
import android.app.ProgressDialog
import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import io.reactivex.rxjava3.disposables.Disposable

internal class ProgressDialogController(
    activity: Activity,
    private val uiHandler: Handler,
    @StringRes messageId: Int,
    cancelable: Boolean,
    canceledOnTouchOutside: Boolean
) {
    private var progressDialog: ProgressDialog? = null

    init {
        uiHandler.post {
            progressDialog = ProgressDialog(activity).apply {
                setMessage(activity.resources.getString(messageId))
                setCancelable(cancelable)
                setCanceledOnTouchOutside(canceledOnTouchOutside)
            }
        }
    }

    fun setDisposable(disposable: Disposable) {
        // The listener is set at once only on the main thread and only once the dialog exists;
        // otherwise posting places it behind the queued creation.
        if (Looper.myLooper() == Looper.getMainLooper() && progressDialog != null) {
            setDisposableImpl(disposable)
        } else {
            uiHandler.post {
                setDisposableImpl(disposable)
            }
        }
    }

    fun dismiss() {
        try {
            // Clearing the queue also drops a pending delayed show, and any creation or listener
            // post that has not run yet, so nothing appears after dismissal.
            uiHandler.removeCallbacksAndMessages(null)
            uiHandler.post {
                try {
                    progressDialog?.dismiss()
                } catch (e: Exception) {
                }
                progressDialog = null
            }
        } catch (e: Throwable) {
        }
    }

    fun show(delay: Long) {
        try {
            if (delay > 0L) {
                uiHandler.postDelayed({ show() }, delay)
            } else {
                uiHandler.post { show() }
            }
        } catch (e: Throwable) {
        }
    }

    private fun setDisposableImpl(disposable: Disposable) {
        progressDialog?.setOnCancelListener { disposable.dispose() }
    }

    private fun show() {
        progressDialog?.let {
            val activity = it.context?.toActivitySafe()
            // Showing a dialog for a finishing or destroyed activity would fail, so the dialog is
            // shown only when the activity from its context is still alive.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                try {
                    progressDialog?.show()
                } catch (e: RuntimeException) {
                    logThrowable(e)
                }
            }
        }
    }
}
