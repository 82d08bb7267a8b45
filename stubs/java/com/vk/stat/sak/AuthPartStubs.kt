// Stand-in for VK SDK classes not in the tree (package com.vk.stat.sak): called members only.
package com.vk.stat.sak

import com.vk.stat.utils.EventFilter
import com.vk.stat.utils.EventGenerator

class SakEventGenerator : EventGenerator

/** Lets every SAK event through. */
class SakEventFilter : EventFilter {
    override fun accept(event: Any): Boolean = true
}
