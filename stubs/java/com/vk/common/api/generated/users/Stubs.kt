// Stand-in for VK SDK classes not in the tree (package com.vk.common.api.generated.users): called members only.
package com.vk.common.api.generated.users

/** The users.* methods that every app shares; the superapp adds its own on top. */
interface UsersService
