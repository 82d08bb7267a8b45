// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.polls.dto): called members only.
package com.vk.api.generated.polls.dto

import com.vk.api.generated.FieldlessDto
import com.vk.api.generated.fieldlessCreator

class PollsPollDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::PollsPollDto)
    }
}
