/*
 * Contract for Google Pay: set up a payments client, check readiness as a Single, and start a
 * transaction tied to an Activity and request code.
 */
package com.vk.superapp.bridges

import android.app.Activity
import android.content.Context
import com.vk.superapp.bridges.dto.GooglePayTransactionRequest
import io.reactivex.rxjava3.core.Single

public interface SuperappGooglePayTransactionsBridge {
    /**
     * isProduction defaults to true, so callers must pass false to get a non-production client.
     */
    public fun initPaymentsClient(context: Context, isProduction: Boolean = true)
    public fun isReadyToPayViaGoogle(): Single<Boolean>
    public fun makeTransactionRequest(googlePayTransactionRequest: GooglePayTransactionRequest, activity: Activity, requestCode: Int)
}
