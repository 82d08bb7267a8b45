// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.ad): called members only.
package com.vk.superapp.api.dto.ad

enum class AdvertisementType { REWARD, INTERSTITIAL, BANNER }

class AdSlotSkipInfo(val slotId: Int, val skipCount: Int)
