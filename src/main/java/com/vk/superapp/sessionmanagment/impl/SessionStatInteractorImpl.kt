/*
 * Sends session-management statistics to Stat as debug stats items, off the caller's thread. Each
 * public method picks an event name: a fixed one for errors or debug, or a caller-supplied one.
 * submit queues sendEvent on the executor. sendEvent waits for Stat to initialise, drops the event
 * if stats are disabled, then serialises the params into a JSON payload and builds and sends the
 * event.
 */
package com.vk.superapp.sessionmanagment.impl

import com.vk.stat.Stat
import com.vk.stat.sak.model.builders.DebugStatsEventBuilder
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.json.JSONObject

internal class SessionStatInteractorImpl(
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
) : SessionStatInteractor {

    override fun sendError(params: Map<String, String?>) {
        submit(eventName = "superappkit_session_management_error", params = params)
    }

    override fun sendForDebug(params: Map<String, String?>) {
        submit(eventName = "superappkit_session_management_debug", params = params)
    }

    override fun sendWithCustomEventType(key: String, params: Map<String, String?>) {
        submit(eventName = key, params = params)
    }

    private fun submit(eventName: String, params: Map<String, String?>) {
        // The returned Future is discarded, so an exception thrown inside sendEvent never reaches
        // the caller.
        executor.submit { sendEvent(eventName, params) }
    }

    private fun sendEvent(eventName: String, params: Map<String, String?>) {
        // Blocks the executor thread for up to 5 seconds. The result is not examined, so the
        // isEnable check below decides whether to send.
        Stat.awaitInitialization(5, TimeUnit.SECONDS)
        if (!Stat.isEnable()) return
        val payload = JSONObject()
        // With org.json, putting a null value removes the key, so null-valued params are left out
        // of the payload.
        for ((k, v) in params) {
            payload.put(k, v)
        }
        val rawEvent = SchemeStatSak.TypeDebugStatsItem(
            eventType = eventName,
            jsonPayload = payload.toString()
        )
        DebugStatsEventBuilder(
            info = rawEvent
        ).buildAndSend()
    }
}
