// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.places.dto): called members only.
package com.vk.api.generated.places.dto

import com.vk.api.generated.FieldlessDto
import com.vk.api.generated.fieldlessCreator

class PlacesPlaceDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::PlacesPlaceDto)
    }
}
