// Stand-in for VK SDK classes not in the tree (package com.vk.stat.time): called members only.
package com.vk.stat.time

interface TimeProvider {
    fun currentTimeMs(): Long
}
