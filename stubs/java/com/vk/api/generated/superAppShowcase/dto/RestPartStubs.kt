// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.superAppShowcase.dto): called members only.
package com.vk.api.generated.superAppShowcase.dto

import com.vk.api.generated.FieldlessDto
import com.vk.api.generated.fieldlessCreator

class SuperAppShowcaseItemDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::SuperAppShowcaseItemDto)
    }
}

class SuperAppShowcaseItemPayloadDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::SuperAppShowcaseItemPayloadDto)
    }
}

class SuperAppShowcasePromoDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::SuperAppShowcasePromoDto)
    }
}

class SuperAppShowcaseTileDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::SuperAppShowcaseTileDto)
    }
}
