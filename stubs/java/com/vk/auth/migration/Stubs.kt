// Stand-in for VK SDK classes not in the tree (package com.vk.auth.migration): called members only.
package com.vk.auth.migration

/** How moving an OK user to VK ended. */
sealed class VkMigrationResult {
    object Success : VkMigrationResult()
    object Cancelled : VkMigrationResult()
}
