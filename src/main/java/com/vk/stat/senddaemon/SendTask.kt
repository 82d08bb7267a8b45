/*
 * Base for tasks posted with delayMs, passing the important flag as force.
 */
package com.vk.stat.senddaemon

internal abstract class SendTask(
    val important: Boolean,
    val delayMs: Long,
    val sender: (force: Boolean) -> Unit
) : Runnable {

    internal var dispatchThread: DispatchThread? = null

    /**
     * Does nothing until a dispatch thread is assigned.
     */
    fun execute() {
        dispatchThread?.post(this, delayMs)
    }
}
