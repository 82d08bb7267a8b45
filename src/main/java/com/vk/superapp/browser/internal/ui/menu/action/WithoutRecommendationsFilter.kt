/*
 * Matches only Recommendations items and turns every matched item into null.
 */
package com.vk.superapp.browser.internal.ui.menu.action

internal class WithoutRecommendationsFilter : ActionMenuFilter {
    override fun canBeAppliedTo(item: ActionMenuItem) = item is ActionMenuItem.Recommendations
    override fun apply(item: ActionMenuItem): ActionMenuItem? = null
}
