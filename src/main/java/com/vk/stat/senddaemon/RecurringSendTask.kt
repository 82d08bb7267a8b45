/*
 * Calls the sender repeatedly, posting itself again after every run.
 */
package com.vk.stat.senddaemon

import android.util.Log

internal class RecurringSendTask(important: Boolean, delayMs: Long, sender: (Boolean) -> Unit) :
    SendTask(important, delayMs, sender) {

    override fun run() {
        try {
            sender(important)
        } catch (tr: Throwable) {
            Log.w("Stat", tr)
        } finally {
            // Reposting in finally keeps the cycle alive even when the sender throws.
            execute()
        }
    }
}
