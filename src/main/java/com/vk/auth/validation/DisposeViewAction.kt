/*
 * A view-taking function that disposes the held disposable and does not use the view it is given.
 */
package com.vk.auth.validation

import android.view.View

private class DisposeViewAction(
    private val disposable: VkPhoneValidationManager.VkPhoneValidationDisposableImpl
) : (View) -> Unit {
    override fun invoke(v: View) {
        disposable.dispose()
    }
}
