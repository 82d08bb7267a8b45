/*
 * Declares the contract for opening modal auth: the request parameters it takes and a callback
 * whose success and error hooks default to doing nothing.
 */
package com.vk.auth.modal.base

import android.content.Context

interface ModalAuthOpenerInterface {
    fun openModalAuth(context: Context, authParams: AuthParams, callback: AuthOpenCallback?)

    class AuthParams(
        val code: String?,
        val authId: String?,
        val isExternalAuth: Boolean,
        val appId: String?
    )

    interface AuthOpenCallback {
        fun success() {}
        fun error(it: Throwable) {}
    }
}
