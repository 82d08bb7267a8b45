// Stand-in for VK SDK classes not in the tree (package com.vk.stat.utils): called members only (auth part).
package com.vk.stat.utils

/** The platform of the given name. */
fun Platform(name: String): Platform = Platform.valueOf(name)

/** Turns an event into the data sent for one platform. */
interface EventGenerator

/** Decides whether an event is sent. */
interface EventFilter {
    fun accept(event: Any): Boolean
}

class CompositeEventGenerator(vararg val generators: EventGenerator) : EventGenerator

class CompositeEventFilter(vararg val filters: EventFilter?) : EventFilter {
    override fun accept(event: Any): Boolean = filters.all { it?.accept(event) ?: true }
}

class VkEventGenerator(val platform: String) : EventGenerator
