// Stand-in for VK SDK classes not in the tree (package com.vk.auth.external): called members only.
package com.vk.auth.external

/** How the fast login button signs in: through the kit itself (NONE) or an outside VK app. */
enum class VkExternalServiceAuthMethod { NONE, VK_APP, WEB }
