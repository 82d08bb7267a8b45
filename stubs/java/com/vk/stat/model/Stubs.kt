// Stand-in for VK SDK classes not in the tree (package com.vk.stat.model): called members only.
package com.vk.stat.model

interface StatEvent {
    val storeImmediately: Boolean

    val isProductStatEvent: Boolean
}
