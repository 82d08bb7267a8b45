// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.store): called members only.
package com.vk.superapp.api.dto.store

class FillBalanceUrl
