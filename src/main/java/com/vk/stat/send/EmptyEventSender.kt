/*
 * Logs each batch of events under the Stat tag and reports success without actually sending
 * anything.
 */
package com.vk.stat.send

import android.util.Log
import com.google.gson.JsonObject
import com.vk.dto.common.id.UserId
import com.vk.stat.utils.Platform

class EmptyEventSender : EventSender {

    override fun send(events: List<JsonObject>, platform: Platform, userId: UserId?): Boolean {
        Log.d("Stat", events.joinToString())
        return true
    }
}
