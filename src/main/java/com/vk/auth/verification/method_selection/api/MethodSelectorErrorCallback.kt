/*
 * Single-method error hook, given to the presenter through setOnErrorCallback.
 */
package com.vk.auth.verification.method_selection.api

interface MethodSelectorErrorCallback {
    fun onError()
}
