/*
 * A function that takes no arguments and has no effect, for places that require a callback.
 */
package com.vk.auth.validation

private object NoOpAction : () -> Unit {
    override fun invoke() {
        // empty
    }
}
