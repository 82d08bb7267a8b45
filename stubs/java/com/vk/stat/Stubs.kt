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

    fun send(event: StatEvent) {
        if (eventFilter?.accept(event) == false) return
        L.d("Stat", GsonProvider.gson.toJson(event))
    }
}
