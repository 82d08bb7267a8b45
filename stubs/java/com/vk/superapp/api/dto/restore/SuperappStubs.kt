// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.restore): called members only.
package com.vk.superapp.api.dto.restore

class VkRestoreConfirmInstantResult
class VkRestoreInstantAuth
