/*
 * Receives a passkey sign-in outcome: result, error, cancellation, or missing credentials.
 */
package com.vk.passkey.api

interface PasskeySignInCallback {
    fun onSuccess(result: String)

    fun onFail(e: Throwable)

    fun onCancel()

    fun onNoCredentialsFail()
}
