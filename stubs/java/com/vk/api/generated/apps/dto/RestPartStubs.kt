// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.apps.dto): called members only.
package com.vk.api.generated.apps.dto

import com.vk.api.generated.FieldlessDto
import com.vk.api.generated.fieldlessCreator

class AppsAppDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::AppsAppDto)
    }
}

class AppsAppMinDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::AppsAppMinDto)
    }
}
