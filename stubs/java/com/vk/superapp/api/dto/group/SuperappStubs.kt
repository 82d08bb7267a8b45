// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.group): called members only.
package com.vk.superapp.api.dto.group

class WebGroup
class WebGroupMessageStatus
class WebGroupShortInfo
