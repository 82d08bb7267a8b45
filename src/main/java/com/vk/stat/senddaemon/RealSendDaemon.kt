/*
 * Owns a single dispatch thread from start until stop and gives each task that thread so the task
 * can schedule itself.
 */
package com.vk.stat.senddaemon

internal class RealSendDaemon(private val tasks: ArrayList<SendTask>) : SendDaemon {

    private var dispatchThread: DispatchThread? = null

    override fun isStarted(): Boolean {
        return dispatchThread != null
    }

    override fun start() {
        // Calling start again before stop throws IllegalStateException.
        check(dispatchThread == null) { "SendDaemon is already started" }
        dispatchThread = DispatchThread("VKStatsSendThread", Thread.NORM_PRIORITY)
        for (task in tasks) {
            addTask(task)
        }
    }

    override fun stop() {
        dispatchThread?.stop()
        dispatchThread = null
    }

    override fun addTask(task: SendTask) {
        // Before start the thread is null, so execute posts nothing.
        task.dispatchThread = dispatchThread
        task.execute()
    }
}
