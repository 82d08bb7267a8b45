// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.superApp.dto): called members only.
package com.vk.api.generated.superApp.dto

import com.vk.api.generated.FieldlessDto
import com.vk.api.generated.fieldlessCreator

class SuperAppBadgeInfoDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::SuperAppBadgeInfoDto)
    }
}

class SuperAppCustomMenuItemDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::SuperAppCustomMenuItemDto)
    }
}

class SuperAppMiniWidgetItemDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::SuperAppMiniWidgetItemDto)
    }
}

class SuperAppUniversalWidgetActionDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::SuperAppUniversalWidgetActionDto)
    }
}

class SuperAppUniversalWidgetImageBlockDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::SuperAppUniversalWidgetImageBlockDto)
    }
}

class SuperAppUniversalWidgetImageItemDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::SuperAppUniversalWidgetImageItemDto)
    }
}
