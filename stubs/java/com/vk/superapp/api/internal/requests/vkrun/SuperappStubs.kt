// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.internal.requests.vkrun): called members only.
package com.vk.superapp.api.internal.requests.vkrun

class VkRunSetSteps {
    class VkRunStepsResponse
}
