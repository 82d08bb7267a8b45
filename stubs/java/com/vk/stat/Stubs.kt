// Stand-in for VK SDK classes not in the tree (package com.vk.stat): called members only.
package com.vk.stat

import android.content.Context
import com.vk.dto.common.id.UserId
import com.vk.log.L
import com.vk.stat.model.StatEvent
import com.vk.stat.sak.scheme.GsonProvider
import com.vk.stat.send.EventSender
import com.vk.stat.time.TimeProvider
import com.vk.stat.utils.EventFilter
import com.vk.stat.utils.EventGenerator
import com.vk.stat.utils.Platform
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Takes the built stat events once initialized; the stand-in writes each event that the filter
 * lets through to the log as JSON.
 */
object Stat {
    private val systemTime = object : TimeProvider {
        override fun currentTimeMs(): Long = System.currentTimeMillis()
    }

    private val initialized = CountDownLatch(1)

    @Volatile
    private var settings: Settings? = null

    @Volatile
    private var eventFilter: EventFilter? = null

    /**
     * What the stat engine works with: how events are generated and sent, for which platforms and
     * users.
     */
    class Settings(
        val eventGenerator: EventGenerator,
        val platforms: List<Platform>,
        val userIdProvider: () -> UserId,
        val eventSender: EventSender?,
        val sessionIdProvider: () -> String,
    ) {
        var isSendImmediate = false
            private set

        fun sendImmediate() {
            isSendImmediate = true
        }
    }

    fun initialize(context: Context, settings: Settings, onInitCallback: () -> Unit) {
        this.settings = settings
        initialized.countDown()
        onInitCallback()
    }

    fun setEventFilter(filter: EventFilter) {
        eventFilter = filter
    }

    /** Waits until initialize has run; false when the time ran out first. */
    fun awaitInitialization(timeout: Long, unit: TimeUnit): Boolean = initialized.await(timeout, unit)

    fun isEnable(): Boolean = settings != null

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
        if (eventFilter?.accept(event) == false) return
        L.d("Stat", GsonProvider.gson.toJson(event))
    }
}
