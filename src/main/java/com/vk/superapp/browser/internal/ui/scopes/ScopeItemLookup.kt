/*
 * Turns a scope name into a ScopeItem using its title from the map; a missing, empty or blank
 * title gives null.
 */
package com.vk.superapp.browser.internal.ui.scopes

import com.vk.superapp.bridges.dto.ScopeItem

private class ScopeItemLookup(
    private val titles: Map<String, String>
) : (String) -> ScopeItem? {

    override fun invoke(scope: String): ScopeItem? {
        val title = titles[scope]
        return if (title.isNullOrBlank()) null else ScopeItem(scope, title)
    }
}
