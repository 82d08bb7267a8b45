// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.user): called members only.
package com.vk.superapp.api.dto.user

class CheckInviteUserData
class WebUserShortInfo
