// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.widgets.actions): called members only.
package com.vk.superapp.api.dto.widgets.actions

class WebActionCallback
