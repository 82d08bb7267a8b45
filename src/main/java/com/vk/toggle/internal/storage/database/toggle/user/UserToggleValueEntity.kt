package com.vk.toggle.internal.storage.database.toggle.user

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.vk.toggle.internal.storage.database.toggle.ToggleValue

/**
 * Has the same shape as the meta entity, but lives in the user_values table. The embedded
 * ToggleValue columns must match the names used in the DAO SQL.
 */
@Entity(tableName = UserToggleValueEntity.TABLE_USER_VALUES)
internal data class UserToggleValueEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @Embedded
    val toggleValue: ToggleValue
) {
    companion object {
        const val TABLE_USER_VALUES = "user_values"
    }
}
