// Stand-in for VK's SDK (not served): the verification provider of an outside service, and the service's API name.
package com.vk.auth.oauth

import androidx.fragment.app.Fragment

/** An OAuth provider that a verification sheet starts from its own fragment. */
interface VerificationProvider : OAuthProvider {
    fun startOAuthByFragment(fragment: Fragment)
}

/** The name that the account verification methods take for this service ("esia", "sber", "tinkoff"). */
val VkOAuthService.serviceName: String get() = name.lowercase()
