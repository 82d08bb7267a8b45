/*
 * Reports restore requests and chosen verification method types back from the selector.
 */
package com.vk.auth.verification.method_selection.api

import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes

interface MethodSelectorCallback {
    fun onRestoreClick()
    fun onTypeClick(type: VerificationMethodTypes)
}
