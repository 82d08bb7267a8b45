// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.media.dto): called members only.
package com.vk.api.generated.media.dto

import com.vk.api.generated.FieldlessDto
import com.vk.api.generated.fieldlessCreator

class MediaPopupDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::MediaPopupDto)
    }
}
