// Stand-in for VK SDK classes not in the tree (package com.vk.core.snackbar): called members only.
package com.vk.core.snackbar

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.vk.core.util.Screen

/**
 * Shows one snackbar at a time: a new one first dismisses the current one, and a shown one is
 * dismissed after its duration unless the duration is negative or the timeout is paused.
 */
object VkSnackbarManager {

    interface Callback {
        fun show()

        fun dismiss(hideReason: VkSnackbar.HideReason)
    }

    private class Record(val callback: Callback, val duration: Long) {
        var paused = false
    }

    private val handler = Handler(Looper.getMainLooper())
    private var current: Record? = null
    private var next: Record? = null

    fun show(callback: Callback, duration: Long) {
        val shown = current
        when {
            shown == null -> {
                current = Record(callback, duration)
                callback.show()
            }
            shown.callback === callback -> Unit
            else -> {
                next = Record(callback, duration)
                shown.callback.dismiss(VkSnackbar.HideReason.Consecutive)
            }
        }
    }

    fun isCurrent(callback: Callback): Boolean = current?.callback === callback

    fun onShown(callback: Callback) {
        current?.takeIf { it.callback === callback }?.let(::scheduleTimeout)
    }

    fun onDismissed(callback: Callback) {
        val shown = current ?: return
        if (shown.callback !== callback) return
        handler.removeCallbacksAndMessages(shown)
        current = next
        next = null
        current?.callback?.show()
    }

    fun dismiss(callback: Callback, hideReason: VkSnackbar.HideReason) {
        if (isCurrent(callback)) {
            callback.dismiss(hideReason)
        } else if (next?.callback === callback) {
            next = null
        }
    }

    fun dismissCurrent() {
        current?.callback?.dismiss(VkSnackbar.HideReason.Manual)
    }

    fun pauseTimeout(callback: Callback) {
        current?.takeIf { it.callback === callback }?.let {
            it.paused = true
            handler.removeCallbacksAndMessages(it)
        }
    }

    fun restoreTimeoutIfPaused(callback: Callback) {
        current?.takeIf { it.callback === callback && it.paused }?.let {
            it.paused = false
            scheduleTimeout(it)
        }
    }

    private fun scheduleTimeout(record: Record) {
        handler.removeCallbacksAndMessages(record)
        if (record.duration < 0) return
        handler.postAtTime(
            { if (current === record) record.callback.dismiss(VkSnackbar.HideReason.Timeout) },
            record,
            SystemClock.uptimeMillis() + record.duration
        )
    }
}

/**
 * Slides the snackbar in from its edge and out again.
 */
internal class VkSnackbarAnimator(
    private val view: View,
    private val marginToEdge: Int,
    private val fromTop: Boolean
) {
    private var onShow: () -> Unit = {}
    private var onHide: () -> Unit = {}

    fun setOnShowListener(listener: () -> Unit) {
        onShow = listener
    }

    fun setOnHideListener(listener: () -> Unit) {
        onHide = listener
    }

    private fun hiddenOffset(): Float {
        val distance = (view.height + marginToEdge).toFloat()
        return if (fromTop) -distance else distance
    }

    fun show(animate: Boolean) {
        view.post {
            view.visibility = View.VISIBLE
            if (animate) {
                view.translationY = hiddenOffset()
                view.animate().translationY(0f).setDuration(DURATION).withEndAction { onShow() }.start()
            } else {
                onShow()
            }
        }
    }

    fun hide(animate: Boolean) {
        if (animate) {
            view.animate().translationY(hiddenOffset()).setDuration(DURATION).withEndAction { onHide() }.start()
        } else {
            onHide()
        }
    }

    private companion object {
        const val DURATION = 250L
    }
}

/**
 * The message and the action of a snackbar, set off from its start edge.
 */
class VkSnackbarContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var maxLines = 0

    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
        requestLayout()
    }

    /**
     * With a leading icon or image the content keeps a small gap to it, otherwise a wider one to
     * the edge.
     */
    fun updateMarginStart(hasStartView: Boolean) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.marginStart = Screen.dp(if (hasStartView) 12 else 16)
            layoutParams = it
        }
    }
}
