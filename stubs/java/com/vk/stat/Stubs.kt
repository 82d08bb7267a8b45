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

    fun send(event: StatEvent) {
        L.d("Stat", GsonProvider.gson.toJson(event))
    }
}
