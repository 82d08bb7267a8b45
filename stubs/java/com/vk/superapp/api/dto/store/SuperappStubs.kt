// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.store): called members only.
package com.vk.superapp.api.dto.store

/** Where the user can top up the balance, with the reason shown; no url when none is known. */
data class FillBalanceUrl(val url: String? = null, val title: String? = null)
