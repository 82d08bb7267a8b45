/*
 * Declares the contract for phone-number verification: starting it for a phone number, checking or
 * submitting an SMS code, asking for a resend or an IVR call, confirming or cancelling, plus login
 * and logout hooks. Outcomes go back through the LibverifyListener passed to setListener. The
 * companion DUMMY gives an inert implementation.
 */
package com.vk.auth.main

import android.content.Context

interface LibverifyController {

    val codeLength: Int

    fun onStart(phoneWithCode: String, externalId: String?)
    fun onCancel()
    fun onConfirmed()

    fun isValidSmsCode(code: String): Boolean
    fun onEnterSmsCode(code: String)
    fun onResendSms()
    fun onRequestIvrCall()

    fun onLogin()

    fun onLogout()

    fun setListener(listener: LibverifyListener?)
    fun setDisableSimDataSend(context: Context, disable: Boolean)

    companion object {
        // No-op implementation that accepts every call and rejects every code
        val DUMMY: LibverifyController = object : LibverifyController {
            // Zero length together with isValidSmsCode returning false means no entered code ever
            // counts as valid here.
            override val codeLength: Int
                get() = 0

            override fun isValidSmsCode(code: String): Boolean {
                return false
            }

            override fun onStart(phoneWithCode: String, externalId: String?) {}
            override fun onCancel() {}
            override fun onConfirmed() {}
            override fun onEnterSmsCode(code: String) {}
            override fun onResendSms() {}
            override fun onRequestIvrCall() {}
            override fun onLogin() {}
            override fun onLogout() {}
            override fun setListener(listener: LibverifyListener?) {}
            override fun setDisableSimDataSend(context: Context, disable: Boolean) {}
        }
    }
}
