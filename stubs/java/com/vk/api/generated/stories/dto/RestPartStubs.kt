// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.stories.dto): called members only.
package com.vk.api.generated.stories.dto

import com.vk.api.generated.FieldlessDto
import com.vk.api.generated.fieldlessCreator

class StoriesClickableAreaDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::StoriesClickableAreaDto)
    }
}
