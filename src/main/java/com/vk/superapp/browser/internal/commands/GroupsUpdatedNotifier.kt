/*
 * Ignores its Boolean argument and tells the notification bridge, if present, that groups changed.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.bridges.superappNotification

internal object GroupsUpdatedNotifier : (Boolean) -> Unit {
    override fun invoke(updated: Boolean) {
        superappNotification?.notifyGroupsUpdated()
    }
}
