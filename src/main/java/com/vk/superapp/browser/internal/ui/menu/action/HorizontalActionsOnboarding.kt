/*
 * Hook for showing a hint for a horizontal action next to the given screen rectangle.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import android.graphics.Rect

public interface HorizontalActionsOnboarding {
    public fun showHint(action: HorizontalAction, rect: Rect)
}
