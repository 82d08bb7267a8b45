/*
 * A no-argument function that disposes the held phone validation disposable each time it is
 * invoked.
 */
package com.vk.auth.validation

private class DisposeNoArgAction(
    private val disposable: VkPhoneValidationManager.VkPhoneValidationDisposableImpl
) : () -> Unit {
    override fun invoke() {
        disposable.dispose()
    }
}
