/*
 * Contract for turning a menu configuration into the ordered list of items to show.
 */
package com.vk.superapp.browser.internal.ui.menu.action

internal interface ActionMenuItemsFactory {

    fun createItems(config: ActionMenuConfig): List<ActionMenuItem>
}
