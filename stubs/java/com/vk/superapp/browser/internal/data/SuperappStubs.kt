// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.internal.data): called members only.
package com.vk.superapp.browser.internal.data

/** The part of the mini app's address after '#'. */
data class UrlFragment(val value: String?)

/** The bar colours a mini app asked for. */
data class StatusNavBarConfig(val statusBarColor: Int?, val navigationBarColor: Int?, val isLightStatusBar: Boolean)

/** Whose scopes a mini app asks for. */
sealed class ScopeType

class UserScopeType(val appTitle: String) : ScopeType()

class GroupScopeType(var groupNameForTitle: String) : ScopeType()
