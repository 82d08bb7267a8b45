/*
 * Reusable function object that sets all four paddings of the view it receives to zero.
 */
package com.vk.superapp.browser.ui.onboarding

import android.view.View

import com.vk.core.extensions.updatePadding

internal object ZeroPaddingAction : (View) -> Unit {
    override fun invoke(v: View) = v.updatePadding(0, 0, 0, 0)
}
