/*
 * Adapts a phone validation disposable into a view handler that ignores the view and disposes the
 * disposable.
 */
package com.vk.auth.validation

import android.view.View

private class DisposeClickAction(
    private val disposable: VkPhoneValidationManager.VkPhoneValidationDisposableImpl
) : (View) -> Unit {
    override fun invoke(p1: View) {
        disposable.dispose()
    }
}
