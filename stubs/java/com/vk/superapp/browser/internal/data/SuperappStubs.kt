// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.internal.data): called members only.
package com.vk.superapp.browser.internal.data

/** The part of the mini app's address after '#'. */
data class UrlFragment(val value: String?)

/** The bar colours a mini app asked for. */
data class StatusNavBarConfig(val statusBarColor: Int?, val navigationBarColor: Int?, val isLightStatusBar: Boolean)
