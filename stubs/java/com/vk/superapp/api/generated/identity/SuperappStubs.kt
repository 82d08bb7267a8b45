// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.generated.identity): called members only.
package com.vk.superapp.api.generated.identity

interface IdentityService
