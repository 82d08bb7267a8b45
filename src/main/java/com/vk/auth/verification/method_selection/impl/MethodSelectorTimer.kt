/*
 * Counts down resend timeouts once per second for the given duration. Each tick decrements every
 * positive verification timeout and hands the updated list to the callback.
 */
package com.vk.auth.verification.method_selection.impl

import android.os.CountDownTimer
import com.vk.auth.verification.method_selection.api.MethodSelectorItem
import java.util.concurrent.TimeUnit

class MethodSelectorTimer(
    duration: Int,
    loadedState: List<MethodSelectorItem>,
    private val onTimerTickCallback: (List<MethodSelectorItem>) -> Unit
) : CountDownTimer(
    TimeUnit.SECONDS.toMillis(duration.toLong()),
    TimeUnit.SECONDS.toMillis(1)
) {
    /**
     * Holds the list between ticks so each tick builds on the previous one; an item at 3 becomes
     * 2, then 1, then stays at 0.
     */
    private var items: List<MethodSelectorItem> = loadedState
    override fun onFinish() {
        // no-op
    }

    override fun onTick(millisUntilFinished: Long) {
        items = items.map {
            if (it is MethodSelectorItem.VerificationType && it.timeoutSeconds > 0) {
                it.copy(timeoutSeconds = it.timeoutSeconds - 1)
            } else {
                it
            }
        }
        onTimerTickCallback(items)
    }

    companion object
}
