// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.internal.data): called members only.
package com.vk.superapp.browser.internal.data

/** The part of the mini app's address after '#'. */
data class UrlFragment(val value: String?)

/** The bar colours a mini app asked for. */
data class StatusNavBarConfig(val statusBarColor: Int?, val navigationBarColor: Int?, val isLightStatusBar: Boolean)

/** Who may see the year and day of a birth date. */
enum class BDateVisibility(val value: Int) {
    SHOW(1),
    HIDE_YEAR(2),
    HIDE(0);

    companion object {
        fun parse(value: Int): BDateVisibility = values().firstOrNull { it.value == value } ?: HIDE
    }
}

/** Whose scopes a mini app asks for. */
sealed class ScopeType

class UserScopeType(val appTitle: String) : ScopeType()

class GroupScopeType(var groupNameForTitle: String) : ScopeType()
