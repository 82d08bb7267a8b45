/*
 * Error callback that logs the Throwable and then starts the fixed intent anyway, so the failure
 * still ends in launching that activity.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import android.content.Intent
import com.vk.superapp.core.utils.WebLogger

internal class LogAndOpenIntentHandler(
    private val context: Context,
    private val intent: Intent,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        WebLogger.e(error)
        context.startActivity(intent)
    }
}
