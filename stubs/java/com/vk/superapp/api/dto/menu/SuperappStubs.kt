// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.menu): called members only.
package com.vk.superapp.api.dto.menu

/** A badge on a menu item; the stand-in carries no counter. */
class BadgeInfo {
    companion object {
        /** No badge. */
        @JvmField
        val EMPTY = BadgeInfo()
    }
}
class SuperAppAnimationConfig
