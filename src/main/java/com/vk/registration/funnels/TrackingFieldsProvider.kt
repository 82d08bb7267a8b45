/*
 * Supplies the registration fields to track, each paired with a function that returns its current
 * string when called.
 */
package com.vk.registration.funnels

internal interface TrackingFieldsProvider {
    fun actualFields(): List<Pair<TrackingElement.Registration, () -> String>>
}
