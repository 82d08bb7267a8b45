/*
 * Receives verification events: progress toggles, success with phone, session id and token, and a
 * separate callback for each failure kind.
 */
package com.vk.auth.main

interface LibverifyListener {
    fun onProgress(show: Boolean)
    fun onCompleted(phone: String, sessionId: String, token: String)
    fun onNetworkError()
    fun onCallResetInfoUpdated(digitsCount: Int?, callerPhoneMask: String)
    fun onIncorrectSmsCode()
    fun onRateLimitError()
    fun onIncorrectPhone()
    fun onUnsupportedPhone()
    fun onCommonError(errorDescription: String)
    fun onNotification(sms: String)
}
