/*
 * Builds HomeworkRoomDb over the schoolboy_homework.db file for the injector.
 */
package ru.telvenex.schoolboy.di.provider.db

import android.content.Context
import androidx.room.Room
import javax.inject.Inject
import javax.inject.Provider
import ru.telvenex.schoolboy.data.dao.homework.HomeworkRoomDb

/** @suppress */
class HomeworkDbProvider @Inject constructor(
    private val context: Context,
) : Provider<HomeworkRoomDb> {
    /**
     * Each call builds a new handle; main-thread queries are allowed and an unmigrated schema
     * change drops stored data.
     */
    override fun get(): HomeworkRoomDb = Room.databaseBuilder(
        context,
        HomeworkRoomDb::class.java, "schoolboy_homework.db"
    )
        .allowMainThreadQueries()
        .fallbackToDestructiveMigration()
        .build()
}
