/*
 * Error callback that passes each throwable to WebLogger.e and needs no logger instance.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.core.utils.WebLogger

private object WebLoggerErrorReporter : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) = WebLogger.e(error)
}
