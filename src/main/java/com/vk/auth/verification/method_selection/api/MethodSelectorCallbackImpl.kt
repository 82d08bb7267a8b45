/*
 * Adapts two lambdas to MethodSelectorCallback and forwards each call unchanged. Both default to
 * no-ops, so a caller can pass only the handler it needs.
 */
package com.vk.auth.verification.method_selection.api

import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes

class MethodSelectorCallbackImpl(
    private val onVerificationTypeClick: (VerificationMethodTypes) -> Unit = {},
    private val onRestoreAccessClick: () -> Unit = {}
) : MethodSelectorCallback {

    override fun onRestoreClick() {
        onRestoreAccessClick()
    }

    override fun onTypeClick(type: VerificationMethodTypes) {
        onVerificationTypeClick(type)
    }
}
