// Stand-in for VK SDK classes not in the tree (package com.vk.stat): called members only.
package com.vk.stat

import com.vk.log.L
import com.vk.stat.model.StatEvent
import com.vk.stat.sak.scheme.GsonProvider
import com.vk.stat.time.TimeProvider

/**
 * Takes the built stat events; the stand-in writes each one to the log as JSON.
 */
object Stat {
    private val systemTime = object : TimeProvider {
        override fun currentTimeMs(): Long = System.currentTimeMillis()
    }

    fun timeProvider(): TimeProvider = systemTime

    /** How stat events are made, for whom, and where they go. */
    class Settings(
        val eventGenerator: com.vk.stat.utils.EventGenerator,
        val platforms: List<com.vk.stat.utils.Platform>,
        val userIdProvider: () -> com.vk.dto.common.id.UserId,
        val eventSender: com.vk.stat.send.EventSender?,
        val sessionIdProvider: () -> String,
    ) {
        var isImmediate: Boolean = false
            private set

        fun sendImmediate() {
            isImmediate = true
        }
    }

    @Volatile
    private var settings: Settings? = null

    @Volatile
    private var eventFilter: com.vk.stat.utils.EventFilter? = null

    fun initialize(context: android.content.Context, settings: Settings, onInitCallback: () -> Unit) {
        this.settings = settings
        onInitCallback()
    }

    fun setEventFilter(filter: com.vk.stat.utils.EventFilter) {
        eventFilter = filter
    }

    /** Initialization is synchronous here, so there is nothing to wait for. */
    fun awaitInitialization(timeout: Long, unit: java.util.concurrent.TimeUnit): Boolean = settings != null

    fun isEnable(): Boolean = settings != null

    fun send(event: StatEvent) {
        L.d("Stat", GsonProvider.gson.toJson(event))
    }
}
