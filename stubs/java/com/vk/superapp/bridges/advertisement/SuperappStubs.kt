// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.bridges.advertisement): called members only.
package com.vk.superapp.bridges.advertisement

/** What the ads of one mini app session did, to be reported and cleared. */
class AdvertisementAnalytics {
    private val events = ArrayList<String>()

    fun add(event: String) {
        events += event
    }

    fun events(): List<String> = events.toList()

    fun clear() {
        events.clear()
    }
}
