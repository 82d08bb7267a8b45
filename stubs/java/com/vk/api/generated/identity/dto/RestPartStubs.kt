// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.identity.dto): called members only.
package com.vk.api.generated.identity.dto

import com.vk.api.generated.FieldlessDto
import com.vk.api.generated.fieldlessCreator

class IdentityLabelDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::IdentityLabelDto)
    }
}
