/*
 * Builds ScheduleRoomDb over the schoolboy_schedule.db file each time the injector calls get.
 */
package ru.telvenex.schoolboy.di.provider.db

import android.content.Context
import androidx.room.Room
import javax.inject.Inject
import javax.inject.Provider
import ru.telvenex.schoolboy.data.dao.schedule.ScheduleRoomDb

/** @suppress */
class ScheduleDbProvider @Inject constructor(
    private val context: Context,
) : Provider<ScheduleRoomDb> {
    /**
     * Main-thread queries are permitted, and schema changes lacking a migration drop and recreate
     * all tables.
     */
    override fun get(): ScheduleRoomDb = Room.databaseBuilder(
        context,
        ScheduleRoomDb::class.java, "schoolboy_schedule.db"
    )
        .allowMainThreadQueries()
        .fallbackToDestructiveMigration()
        .build()
}
