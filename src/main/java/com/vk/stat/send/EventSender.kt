/*
 * Sends a batch of JSON events for a platform; userId defaults to null.
 */
package com.vk.stat.send

import com.google.gson.JsonObject
import com.vk.dto.common.id.UserId
import com.vk.stat.utils.Platform

interface EventSender {

    fun send(events: List<JsonObject>, platform: Platform, userId: UserId? = null): Boolean
}
