// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.menu): called members only.
package com.vk.superapp.api.dto.menu

class BadgeInfo
class SuperAppAnimationConfig
