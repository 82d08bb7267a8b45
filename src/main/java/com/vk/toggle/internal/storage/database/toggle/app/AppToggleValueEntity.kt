/*
 * A ToggleValue row with its numeric id, stored in the app_values table.
 */
package com.vk.toggle.internal.storage.database.toggle.app

import com.vk.toggle.internal.storage.database.toggle.ToggleValue

internal data class AppToggleValueEntity(
    val id: Long,
    val toggleValue: ToggleValue
) {
    companion object {
        const val TABLE_APP_VALUES = "app_values"
    }
}
