/*
 * Error callback that passes each throwable to the e method of the WebLogger instance it was
 * given.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.core.utils.WebLogger

private class WebLoggerErrorLogger(
    private val logger: WebLogger
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) = logger.e(error)
}
