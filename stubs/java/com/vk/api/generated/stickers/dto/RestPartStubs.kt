// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.stickers.dto): called members only.
package com.vk.api.generated.stickers.dto

import com.vk.api.generated.FieldlessDto
import com.vk.api.generated.fieldlessCreator

class StickersStickerVmojiDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::StickersStickerVmojiDto)
    }
}
