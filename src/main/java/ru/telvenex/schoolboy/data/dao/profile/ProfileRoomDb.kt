/*
 * Room database at schema version 2 holding the profile, stories, services, achievements and
 * favorite stories tables, with one DAO accessor per table and Converters shared by all five
 * entities.
 */
package ru.telvenex.schoolboy.data.dao.profile

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ru.telvenex.schoolboy.data.dao.Converters
import ru.telvenex.schoolboy.data.network.response.StoryFavoritesEntity
import ru.telvenex.schoolboy.domain.profile.GetAchievementsEntity
import ru.telvenex.schoolboy.domain.profile.GetServiceEntity
import ru.telvenex.schoolboy.domain.profile.GetStoryEntity
import ru.telvenex.schoolboy.domain.profile.ProfileEntity

/**
 * Changing any of these entities requires raising version 2, because Room refuses to open a
 * database whose schema no longer matches its declared version.
 */
@Database(
    entities = [
        ProfileEntity::class,
        GetStoryEntity::class,
        GetServiceEntity::class,
        GetAchievementsEntity::class,
        StoryFavoritesEntity::class
    ],
    version = 2,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class ProfileRoomDb : RoomDatabase() {
    abstract fun getProfile(): ProfileDao
    abstract fun getStories(): StoriesDao
    abstract fun getServices(): ServiceDao
    abstract fun getAchievements(): AchievementDao
    abstract fun getStoriesFavorites(): StoryFavoritesDao
}
