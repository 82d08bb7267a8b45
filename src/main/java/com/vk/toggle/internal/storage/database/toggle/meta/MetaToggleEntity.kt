package com.vk.toggle.internal.storage.database.toggle.meta

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.vk.toggle.internal.storage.database.toggle.ToggleValue

@Entity(tableName = MetaToggleEntity.TABLE_META)
internal data class MetaToggleEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @Embedded
    val toggleValue: ToggleValue
) {
    companion object {
        const val TABLE_META = "meta"
    }
}
