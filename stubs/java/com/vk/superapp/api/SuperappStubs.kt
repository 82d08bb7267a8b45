// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api): called members only.
package com.vk.superapp.api

enum class VkRelation {
    NONE, NOT_MARRIED, MEETS, ENGAGED, MARRIED, COMPLICATED, ACTIVELY_LOOKING, IN_LOVE, CIVIL_MARRIAGE;

    companion object {
        /** The relation of the given API id, NONE for an unknown one. */
        fun fromId(id: Int): VkRelation = values().getOrElse(id) { NONE }
    }
}
