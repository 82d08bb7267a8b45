/*
 * Filters menu items: canBeAppliedTo checks an item, and apply returns a replacement or null.
 */
package com.vk.superapp.browser.internal.ui.menu.action

internal interface ActionMenuFilter {
    fun canBeAppliedTo(item: ActionMenuItem): Boolean
    fun apply(item: ActionMenuItem): ActionMenuItem?
}
