// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api): called members only.
package com.vk.superapp.api

enum class VkRelation {
    NONE, NOT_MARRIED, MEETS, ENGAGED, MARRIED, COMPLICATED, ACTIVELY_LOOKING, IN_LOVE, CIVIL_MARRIAGE
}
