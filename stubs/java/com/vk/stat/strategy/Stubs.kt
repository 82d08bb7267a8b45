// Stand-in for VK SDK classes not in the tree (package com.vk.stat.strategy): called members only.
package com.vk.stat.strategy

/**
 * How long stored events are kept before they count as obsolete and are dropped.
 */
class ObsoleteEventsStrategy(val maxAgeMs: Long) {
    companion object {
        val DEFAULT = ObsoleteEventsStrategy(7L * 24 * 60 * 60 * 1000)
    }
}
