/*
 * Calls the sender once with the important flag, logging any throwable instead of rethrowing, and
 * never reschedules itself.
 */
package com.vk.stat.senddaemon

import android.util.Log

internal class OneTimeTask(important: Boolean, delayMs: Long, sender: (Boolean) -> Unit) :
    SendTask(important, delayMs, sender) {

    override fun run() {
        try {
            sender(important)
        } catch (tr: Throwable) {
            Log.w("Stat", tr)
        }
    }
}
