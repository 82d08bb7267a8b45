// Stand-in for VK SDK classes not in the tree (package com.vk.auth.ui.consent): called members only.
package com.vk.auth.ui.consent

import com.vk.auth.main.TermsLink
import com.vk.superapp.api.dto.auth.VkAuthAppScope

/** What the consent screen shows: the app asking for access, its scopes and its terms. */
class ConsentScreenInfo(
    val appId: Int?,
    val appName: String,
    val appIcon: String,
    val scopes: List<VkAuthAppScope>?,
    val termsLinks: List<TermsLink>,
) {
    val clientId: Int? get() = appId
    val scopeList: List<VkAuthAppScope>? get() = scopes
}
