/*
 * Contract for the screen that shows, refreshes and closes the action menu.
 */
package com.vk.superapp.browser.internal.ui.menu.action

internal interface ActionMenuView {

    fun dismissMenu()

    fun invalidateSheetState()

    fun showMenu(menuConfig: List<ActionMenuItem>)
}
