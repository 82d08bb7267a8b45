/*
 * Shows the method selector in the given FragmentManager, passing the callback and the
 * sid-carrying data.
 */
package com.vk.auth.verification.method_selection.api

import androidx.fragment.app.FragmentManager

interface MethodSelectorRouter {
    fun showSelector(
        fm: FragmentManager,
        callback: MethodSelectorCallback,
        additionalData: MethodSelectorAdditionalData
    )
}
