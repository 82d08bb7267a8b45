/*
 * Renders a throwable's stack trace, truncated to 2,000 characters.
 */
package com.vk.superapp.sessionmanagment.impl.data

import kotlin.math.min

internal fun Throwable.partStackTrace(): String {
    return stackTraceToString().run {
        substring(0, min(length, 2_000))
    }
}
