/*
 * Builds PerformanceRoomDb over the schoolboy_performance.db file whenever the injector asks this
 * provider.
 */
package ru.telvenex.schoolboy.di.provider.db

import android.content.Context
import androidx.room.Room
import javax.inject.Inject
import javax.inject.Provider
import ru.telvenex.schoolboy.data.dao.performance.PerformanceRoomDb

/** @suppress */
class PerformanceDbProvider @Inject constructor(
    private val context: Context,
) : Provider<PerformanceRoomDb> {
    /**
     * Room allows queries on the main thread here, and a version bump with no migration recreates
     * the database empty.
     */
    override fun get(): PerformanceRoomDb = Room.databaseBuilder(
        context,
        PerformanceRoomDb::class.java, "schoolboy_performance.db"
    )
        .allowMainThreadQueries()
        .fallbackToDestructiveMigration()
        .build()
}
