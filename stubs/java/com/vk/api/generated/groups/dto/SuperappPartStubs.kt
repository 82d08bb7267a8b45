// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.groups.dto): called members only.
package com.vk.api.generated.groups.dto

enum class GroupsLeaveLeaveModeDto(val value: String)
