// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.common): called members only.
package com.vk.superapp.api.dto.common

class VkList<T>(val items: List<T>, val count: Int) : List<T> by items {
    /** How many items the server has in all, of which this is one page. */
    val total: Int get() = count
}
