/*
 * Keeps one Boolean and, on every invoke, returns flag.toAnalyticsBoolean() typed as Any.
 */
package com.vk.registration.funnels

private class AnalyticsBooleanProvider(
    private val flag: Boolean
) : () -> Any {
    override operator fun invoke(): Any = flag.toAnalyticsBoolean()
}
