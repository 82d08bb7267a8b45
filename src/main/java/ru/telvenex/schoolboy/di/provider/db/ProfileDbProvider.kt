/*
 * Builds ProfileRoomDb over the schoolboy_profile.db file for injection.
 */
package ru.telvenex.schoolboy.di.provider.db

import android.content.Context
import androidx.room.Room
import javax.inject.Inject
import javax.inject.Provider
import ru.telvenex.schoolboy.data.dao.profile.ProfileRoomDb

/** @suppress */
class ProfileDbProvider @Inject constructor(
    private val context: Context,
) : Provider<ProfileRoomDb> {
    /**
     * A new database object is built per call; without a matching migration, Room discards
     * existing data instead of failing.
     */
    override fun get(): ProfileRoomDb = Room.databaseBuilder(
        context,
        ProfileRoomDb::class.java, "schoolboy_profile.db"
    )
        .allowMainThreadQueries()
        .fallbackToDestructiveMigration()
        .build()
}
