/*
 * Listens for SMS Retriever broadcasts and hands the consent intent from each successful one to
 * onSuccessfullyReceived. The same receiver object is registered and unregistered on the app
 * context, so register must come before unregister. Calling unregister on a receiver that is not
 * registered throws.
 */
package com.vk.auth.verification.otp.method_selector.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

internal class OtpSmsReceiver(
    private val appContext: Context,
    private val onSuccessfullyReceived: (Intent) -> Unit
) {

    private val smsIntentFilter by lazy {
        IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
    }
    private val receiver = object : BroadcastReceiver() {
        // Broadcasts are ignored silently if they have no extras, no Status, a status code other
        // than SUCCESS (such as a timeout), or no consent intent.
        override fun onReceive(context: Context, intent: Intent) {
            if (smsIntentFilter.matchAction(intent.action)) {
                val extras = intent.extras ?: return
                val status = extras[SmsRetriever.EXTRA_STATUS] as? Status ?: return
                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // Get consent intent
                        val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                            ?: return
                        onSuccessfullyReceived(consentIntent)
                    }
                }
            }
        }
    }

    fun register() {
        // Only a sender holding SmsRetriever.SEND_PERMISSION can deliver to this receiver. The
        // null handler makes onReceive run on the main thread.
        appContext.registerReceiver(
            receiver,
            smsIntentFilter,
            SmsRetriever.SEND_PERMISSION,
            null
        )
    }

    fun unregister() {
        appContext.unregisterReceiver(receiver)
    }

}
