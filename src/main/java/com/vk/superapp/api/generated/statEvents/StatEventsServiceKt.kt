/*
 * Factory returning an anonymous object that uses the interface's default method bodies unchanged.
 */
package com.vk.superapp.api.generated.statEvents

public fun StatEventsService(): StatEventsService =
    object : StatEventsService {
    }
