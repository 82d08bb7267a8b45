/*
 * Launches the SMS consent screen and handles its result: startActivityForSmsRetrieve starts the
 * consent intent under request code 2, the host routes results that pass isSmsRetrieveRequestCode
 * here, and handleActivityResult records the detection and passes the message body to processCode.
 */
package com.vk.auth.verification.otp.method_selector.sms

import android.app.Activity.RESULT_OK
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.vk.auth.verification.otp.method_selector.OtpVerificationStat
import com.vk.superapp.core.utils.VKCLogger

internal class OtpSmsMessageHandler(
    private val verificationStat: OtpVerificationStat,
    private val activityStarter: (Intent, Int) -> Unit,
    /** @param code - Message body. */
    private val processCode: (code: String?) -> Unit
) {

    fun handleActivityResult(resultCode: Int, data: Intent?): Boolean {
        if (resultCode == RESULT_OK) {
            val message = data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            // The detection is recorded for any RESULT_OK, even when the message extra is missing,
            // but processCode only runs with a non-null body.
            verificationStat.onSmsCodeDetected()
            if (message != null) {
                processCode(message)
            }
        }
        // Returns true for every result code, including a declined consent.
        return true
    }

    fun startActivityForSmsRetrieve(consentIntent: Intent) {
        // A failed launch is logged and swallowed, so the caller never sees the exception.
        runCatching {
            activityStarter(consentIntent, SMS_RETRIEVE_REQUEST_CODE)
        }.onFailure { e -> VKCLogger.e(e) }
    }

    fun isSmsRetrieveRequestCode(requestCode: Int): Boolean {
        return requestCode == SMS_RETRIEVE_REQUEST_CODE
    }

    companion object {
        const val SMS_RETRIEVE_REQUEST_CODE = 2
    }
}
