/*
 * Shared action that does nothing, for places that need a callback with no arguments.
 */
package com.vk.superapp.browser.ui

private object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
