// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.base.dto): called members only.
package com.vk.api.generated.base.dto

import com.vk.api.generated.FieldlessDto
import com.vk.api.generated.fieldlessCreator

class BaseLinkButtonDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::BaseLinkButtonDto)
    }
}

class BaseLinkButtonActionDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::BaseLinkButtonActionDto)
    }
}

class BaseLinkDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::BaseLinkDto)
    }
}
