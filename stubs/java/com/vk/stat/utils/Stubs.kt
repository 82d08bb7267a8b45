// Stand-in for VK SDK classes not in the tree (package com.vk.stat.utils): called members only.
package com.vk.stat.utils

/**
 * Which stat endpoint an event goes to.
 */
enum class Platform { SAK }

/**
 * One serialized event.
 */
data class EventData(val data: String)
