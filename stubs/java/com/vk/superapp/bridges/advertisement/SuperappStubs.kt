// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.bridges.advertisement): called members only.
package com.vk.superapp.bridges.advertisement

import com.vk.superapp.api.dto.ad.AdSlotSkipInfo

/** What the ads of one mini app session did, to be reported and cleared. */
class AdvertisementAnalytics {
    private val events = ArrayList<String>()
    private var skippedSlots: Map<Int, AdSlotSkipInfo>? = null

    fun add(event: String) {
        events += event
    }

    fun events(): List<String> = events.toList()

    /** Slots the waterfall skipped in this session, reported with the next event. */
    fun setSkippedSlots(slots: Map<Int, AdSlotSkipInfo>?) {
        skippedSlots = slots
    }

    fun skippedSlots(): Map<Int, AdSlotSkipInfo>? = skippedSlots

    fun clear() {
        events.clear()
        skippedSlots = null
    }
}
