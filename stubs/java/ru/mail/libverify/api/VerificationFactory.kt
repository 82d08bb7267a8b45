// Stand-in for libverify (not served here; SMS verification belongs to the VK sign-in service): keeps the debug switch and the log receiver that the VK code hands it, and verifies nothing.
package ru.mail.libverify.api

/** Receives libverify's log lines. */
interface LogReceiver {
    fun log(tag: String, message: String)
}

object VerificationFactory {

    private var debugMode = false
    private var logReceiver: LogReceiver? = null

    fun enableDebugMode() {
        debugMode = true
    }

    fun setLogReceiver(receiver: LogReceiver) {
        logReceiver = receiver
    }
}
