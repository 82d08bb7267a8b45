// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.generated.auth): called members only.
package com.vk.superapp.api.generated.auth

interface AuthService
