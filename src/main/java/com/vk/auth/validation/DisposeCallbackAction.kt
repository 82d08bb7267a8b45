/*
 * Wraps a phone validation disposable as a no-argument function that disposes it when called.
 */
package com.vk.auth.validation

private class DisposeCallbackAction(
    private val disposable: VkPhoneValidationManager.VkPhoneValidationDisposableImpl
) : () -> Unit {
    override fun invoke() {
        disposable.dispose()
    }
}
