// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.market.dto): called members only.
package com.vk.api.generated.market.dto

import com.vk.api.generated.FieldlessDto
import com.vk.api.generated.fieldlessCreator

class MarketMarketItemDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::MarketMarketItemDto)
    }
}
