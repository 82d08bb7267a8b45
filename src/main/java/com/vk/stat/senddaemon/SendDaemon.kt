/*
 * Defines the start, stop and task-registration steps of the send scheduler.
 */
package com.vk.stat.senddaemon

import android.util.Log

internal interface SendDaemon {
    fun isStarted(): Boolean
    fun start()
    fun stop()
    fun addTask(task: SendTask)

    class EmptySendDaemon : SendDaemon {

        // Only start and stop change this flag, and unlike RealSendDaemon a repeated start does
        // not throw.
        private var started = false

        override fun isStarted(): Boolean {
            return started
        }

        override fun start() {
            Log.d("Stat", "start")
            started = true
        }

        override fun stop() {
            Log.d("Stat", "stop")
            started = false
        }

        override fun addTask(task: SendTask) {
            // ignored
        }
    }
}
