/*
 * Receives a passkey registration outcome: registration data, an error, or cancellation.
 */
package com.vk.passkey.api

interface PasskeySignUpCallback {
    fun onSuccess(registrationData: String)

    fun onFail(e: Throwable)

    fun onCancel()
}
