// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.newsfeed.dto): called members only.
package com.vk.api.generated.newsfeed.dto

import com.vk.api.generated.FieldlessDto
import com.vk.api.generated.fieldlessCreator

class NewsfeedNewsfeedItemHeaderImageDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::NewsfeedNewsfeedItemHeaderImageDto)
    }
}

class NewsfeedNewsfeedItemHeaderTextDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::NewsfeedNewsfeedItemHeaderTextDto)
    }
}

class NewsfeedNewsfeedItemHeaderActionDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::NewsfeedNewsfeedItemHeaderActionDto)
    }
}

class NewsfeedNewsfeedItemColorDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::NewsfeedNewsfeedItemColorDto)
    }
}
