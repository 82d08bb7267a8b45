package com.vk.stat.senddaemon

import android.os.Handler
import android.os.HandlerThread
import android.util.Log

internal class DispatchThread(threadName: String, priority: Int) {

    private val handler: Handler

    /**
     * Each instance starts its own HandlerThread, which keeps running until stop() quits its
     * looper.
     */
    init {
        val thread = HandlerThread(threadName, priority)
        thread.start()
        handler = Handler(thread.looper)
    }

    /**
     * Cancel an already scheduled task.
     *
     * @param runnable ref to already scheduled task
     */
    fun cancel(runnable: Runnable) {
        // Failures are logged rather than thrown, so cancelling never fails the caller.
        try {
            handler.removeCallbacks(runnable)
        } catch (ex: Exception) {
            Log.e("Stat", "cancel task failure", ex)
        }
    }

    /**
     * Post task on thread without delay.
     *
     * @param runnable task to run
     */
    fun post(runnable: Runnable) {
        return post(runnable, 0)
    }

    /**
     * Post task on thread. If task must be run with a delay, then millis must be greater than 0
     *
     * @param runnable task to run
     * @param millis task execution delay time. Default delay time is 0
     */
    fun post(runnable: Runnable, millis: Long = 0) {
        try {
            // Zero and negative delays both post immediately.
            if (millis <= 0) {
                handler.post(runnable)
            } else {
                handler.postDelayed(runnable, millis)
            }
        } catch (ex: Exception) {
            Log.e("Stat", "post task failure", ex)
        }
    }

    /**
     * Drops every pending task first, then quits once the queue drains; the thread cannot be
     * restarted afterwards.
     */
    fun stop() {
        handler.removeCallbacksAndMessages(null)
        handler.looper.quitSafely()
    }
}
