/*
 * Caches profile, services, achievements, stories and favourite stories in a Room database, with
 * rows keyed by the value toHmacSHA1 gives for the current OAuth access token. Every retrieve,
 * invalidate and delete-by-token method first refreshes that key from OAuthRepository into
 * encryptAccessToken. Each retrieve method reads a Gson-serialized LocalDateTime from the table,
 * adds a fixed window and pairs it with the rows for the key. The save methods use the stored key
 * without refreshing it, so a refreshing call must run earlier on the same instance. When the
 * token changes, updateAllDBByEncryptedAccessToken moves rows from the old token's key to the new
 * one.
 */
package ru.telvenex.schoolboy.data.repository

import com.google.gson.reflect.TypeToken
import java.time.LocalDateTime
import javax.inject.Inject
import ru.telvenex.schoolboy.data.dao.profile.AchievementDao
import ru.telvenex.schoolboy.data.dao.profile.ProfileDao
import ru.telvenex.schoolboy.data.dao.profile.ProfileRoomDb
import ru.telvenex.schoolboy.data.dao.profile.ServiceDao
import ru.telvenex.schoolboy.data.dao.profile.StoriesDao
import ru.telvenex.schoolboy.data.dao.profile.StoryFavoritesDao
import ru.telvenex.schoolboy.data.network.model.Feed
import ru.telvenex.schoolboy.data.network.response.GetAchievementsResponse
import ru.telvenex.schoolboy.data.network.response.GetServicesResponse
import ru.telvenex.schoolboy.data.network.response.GetStoryResponse
import ru.telvenex.schoolboy.data.network.response.StoryArchiveEntityOne
import ru.telvenex.schoolboy.data.network.response.StoryFavoritesEntity
import ru.telvenex.schoolboy.domain.profile.GetAchievementsEntity
import ru.telvenex.schoolboy.domain.profile.GetServiceEntity
import ru.telvenex.schoolboy.domain.profile.GetStoryEntity
import ru.telvenex.schoolboy.domain.profile.Profile
import ru.telvenex.schoolboy.domain.profile.ProfileEntity
import ru.telvenex.schoolboy.util.defaultGson
import ru.telvenex.schoolboy.util.toHmacSHA1
import ru.telvenex.schoolboy.util.toJson

class ProfileRoomRepository @Inject constructor(
    private val oAuthRepository: OAuthRepository,
    private val profileRoomDb: ProfileRoomDb
) {

    /**
     * Holds the key from the last successful refresh. It keeps its previous value when no access
     * token is available, so a save before any refresh writes rows under the initial value.
     */
    private var encryptAccessToken: String = ""

    //for stories
    fun retrieveEncryptedUserStoriesAndUpdateTime(): Pair<LocalDateTime, List<GetStoryEntity?>> {
        // The key must be refreshed before the DAO lookup below, or rows for a previous token
        // would be returned.
        generateEncryptedAccessToken()

        val storiesDao = profileRoomDb.getStories()
        // A stored update time of 10:00 yields 11:00 as the first element of the pair. With
        // nothing stored, it yields the current moment.
        return ((storiesDao.getUpdateDb()?.let {
            defaultGson.fromJson<LocalDateTime>(
                it,
                object : TypeToken<LocalDateTime>() {}.type
            )
        })
            ?.plusHours(1)
            ?: LocalDateTime.now()) to storiesDao.getStories(encryptAccessToken)
    }

    fun extractStoryResponseFromDatabase(): GetStoryResponse? {
        generateEncryptedAccessToken()

        // Only the first row for the key is converted, so any further rows under the same key are
        // ignored here.
        val storiesEntity = profileRoomDb.getStories().getStories(encryptAccessToken).firstOrNull()
        return storiesEntity?.toResponse()
    }

    fun saveStoryResponseToDatabase(responseStories: GetStoryResponse) {
        // The key is not refreshed here, so this writes under whatever key the last refreshing
        // call left.
        profileRoomDb.getStories().insertNewStoriesData(responseStories.toEntity(encryptAccessToken))
    }

    fun addExtraStoryResponseToDatabase(responseStories: GetStoryResponse) {
        generateEncryptedAccessToken()

        //deserialize
        val oldFoundEntity =
            profileRoomDb.getStories().getStories(encryptAccessToken).firstOrNull()
        // The stored feed is a JSON string. It is parsed into a mutable list so the new page can
        // be appended.
        val oldStories: MutableList<Feed>? =
            (oldFoundEntity?.feed?.let {
                defaultGson.fromJson<List<Feed>>(
                    it,
                    object : TypeToken<List<Feed>>() {}.type
                )
            })?.toMutableList()

        //add new
        oldStories?.addAll(responseStories.feed)

        //delete old
        if (oldFoundEntity != null) {
            // The row is deleted and a copy is inserted with the merged feed. For example, 3
            // stored items plus 2 new ones give a 5-item row.
            profileRoomDb.getStories().delete(oldFoundEntity)

            //serialize again with new
            ((oldStories?.toJson())?.let {
                oldFoundEntity.copy(
                    feed = it
                )
            })?.let {
                profileRoomDb.getStories().insertNewStoriesData(it)
            }
        }
    }

    /**
     * Removes every stories row under the current key, not only the first one.
     */
    fun invalidateStories() {
        generateEncryptedAccessToken()

        //delete old -- old not null anyway
        profileRoomDb.getStories().getStories(encryptAccessToken).forEach { oldEntity ->
            profileRoomDb.getStories().delete(oldEntity)
        }
    }

    //for profile
    fun retrieveEncryptedUserProfileAndUpdateTime(): Pair<LocalDateTime, List<ProfileEntity?>> {
        generateEncryptedAccessToken()

        val profileDao = profileRoomDb.getProfile()
        return ((profileDao.getUpdateDb()?.let {
            defaultGson.fromJson<LocalDateTime>(
                it,
                object : TypeToken<LocalDateTime>() {}.type
            )
        })
            ?.plusHours(6)
            ?: LocalDateTime.now()) to profileDao.getProfiles(encryptAccessToken)
    }

    /**
     * Uses the stored key without refreshing it, like the other save methods.
     */
    fun saveProfileResponseToDatabase(responseProfile: Profile) {
        profileRoomDb.getProfile()
            .insertNewProfileData(responseProfile.toEntity(encryptAccessToken))
    }

    //for services
    fun retrieveEncryptedUserServicesAndUpdateTime(): Pair<LocalDateTime, List<GetServiceEntity?>> {
        generateEncryptedAccessToken()

        val servicesDao = profileRoomDb.getServices()
        return ((servicesDao.getUpdateDb()?.let {
            defaultGson.fromJson<LocalDateTime>(
                it,
                object : TypeToken<LocalDateTime>() {}.type
            )
        })
            ?.plusHours(6)
            ?: LocalDateTime.now()) to servicesDao.getServices(encryptAccessToken)
    }

    fun saveServicesResponseToDatabase(responseServices: GetServicesResponse) {
        profileRoomDb.getServices()
            .insertNewServicesData(responseServices.toEntity(encryptAccessToken))
    }

    //for achievements
    fun retrieveEncryptedUserAchievementsAndUpdateTime(): Pair<LocalDateTime, List<GetAchievementsEntity?>> {
        generateEncryptedAccessToken()

        val achievementsDao = profileRoomDb.getAchievements()
        return ((achievementsDao.getUpdateDb()?.let {
            defaultGson.fromJson<LocalDateTime>(
                it,
                object : TypeToken<LocalDateTime>() {}.type
            )
        })
            ?.plusHours(1)
            ?: LocalDateTime.now()) to achievementsDao.getAchievements(encryptAccessToken)
    }

    fun saveAchievementsResponseToDatabase(responseAchievements: GetAchievementsResponse) {
        profileRoomDb.getAchievements()
            .insertNewAchievementsData(responseAchievements.toEntity(encryptAccessToken))
    }

    /**
     * The key is replaced only when a token exists. A null token leaves the previous key in place,
     * and the method returns it.
     */
    private fun generateEncryptedAccessToken(): String {
        oAuthRepository.getAccessToken()?.let {
            encryptAccessToken = it.toHmacSHA1()
        }

        return encryptAccessToken
    }

    fun deleteProfileWithEncryptedAccessToken() {
        generateEncryptedAccessToken()

        val profileDao = profileRoomDb.getProfile()
        // Deletes only the first profile row for the key.
        profileDao.getProfiles(encryptAccessToken).firstOrNull()?.let {
            profileDao.delete(it)
        }
    }

    fun deleteAchievementsWithEncryptedAccessToken() {
        generateEncryptedAccessToken()

        val achievementsDao = profileRoomDb.getAchievements()
        // Deletes only the first achievements row for the key.
        achievementsDao.getAchievements(encryptAccessToken).firstOrNull()?.let {
            achievementsDao.delete(it)
        }
    }

    /**
     * Clears all five tables for every key, not just the current user's rows.
     */
    fun deleteAllDB() {
        profileRoomDb.getProfile().deleteAll()
        profileRoomDb.getServices().deleteAll()
        profileRoomDb.getAchievements().deleteAll()
        profileRoomDb.getStories().deleteAll()
        profileRoomDb.getStoriesFavorites().deleteAll()
    }

    /**
     * Clears the stories table for every key, without refreshing or using the key.
     */
    fun deleteStoriesDB() {
        profileRoomDb.getStories().deleteAll()
    }

    /**
     * The argument is the previous raw token. If OAuthRepository has no current token, nothing
     * moves. The encryptAccessToken field is not updated here, so the next refreshing call sets
     * it.
     */
    fun updateAllDBByEncryptedAccessToken(accessToken: String) {
        val oldAccessToken = accessToken.toHmacSHA1()
        oAuthRepository.getAccessToken()?.let {
            val newAccessToken = it.toHmacSHA1()

            // For each table, the first row under the old key is deleted and then reinserted as a
            // copy carrying the new key. Deleting first keeps two rows from existing for the same
            // data.
            val oldFoundProfileEntity = profileRoomDb.getProfile().getProfiles(oldAccessToken).firstOrNull()
            oldFoundProfileEntity?.let {
                profileRoomDb.getProfile().delete(oldFoundProfileEntity)
                profileRoomDb.getProfile().insertNewProfileData(
                    oldFoundProfileEntity.copy(
                        accessToken = newAccessToken
                    )
                )
            }

            val oldFoundServiceEntity = profileRoomDb.getServices().getServices(oldAccessToken).firstOrNull()
            oldFoundServiceEntity?.let {
                profileRoomDb.getServices().delete(oldFoundServiceEntity)
                profileRoomDb.getServices().insertNewServicesData(
                    oldFoundServiceEntity.copy(
                        accessToken = newAccessToken
                    )
                )
            }

            val oldFoundAchievementEntity = profileRoomDb.getAchievements().getAchievements(oldAccessToken).firstOrNull()
            oldFoundAchievementEntity?.let {
                profileRoomDb.getAchievements().delete(oldFoundAchievementEntity)
                profileRoomDb.getAchievements().insertNewAchievementsData(
                    oldFoundAchievementEntity.copy(
                        accessToken = newAccessToken
                    )
                )
            }

            val oldFoundStoriesEntity = profileRoomDb.getStories().getStories(oldAccessToken).firstOrNull()
            oldFoundStoriesEntity?.let {
                profileRoomDb.getStories().delete(oldFoundStoriesEntity)
                profileRoomDb.getStories().insertNewStoriesData(
                    oldFoundStoriesEntity.copy(
                        accessToken = newAccessToken
                    )
                )
            }

            // The favourites DAO returns one nullable entity rather than a list, so the whole
            // entity is moved in one step.
            val oldFoundStoriesFavoritesEntity = profileRoomDb.getStoriesFavorites().getAllStoriesFavorites(oldAccessToken)
            oldFoundStoriesFavoritesEntity?.let {
                profileRoomDb.getStoriesFavorites().delete(oldFoundStoriesFavoritesEntity)
                profileRoomDb.getStoriesFavorites().insertNewStoriesFavoritesData(
                    oldFoundStoriesFavoritesEntity.copy(
                        accessToken = newAccessToken
                    )
                )
            }
        }
    }

    //for stories favorites
    fun retrieveEncryptedUserStoriesFavoritesAndUpdateTime(limit: Int, offset: Int): Pair<LocalDateTime, StoryFavoritesEntity?> {
        generateEncryptedAccessToken()

        val storiesFavoritesDao = profileRoomDb.getStoriesFavorites()

        // The favourites update time gets the same 1-hour window. The first page is then read with
        // the given limit and offset.
        return ((storiesFavoritesDao.getUpdateDb()?.let {
            defaultGson.fromJson<LocalDateTime>(
                it,
                object : TypeToken<LocalDateTime>() {}.type
            )
        })
            ?.plusHours(1)
            ?: LocalDateTime.now()) to
                storiesFavoritesDao.getInitialAllStoriesFavorites(
                    encryptAccessToken,
                    limit,
                    offset
                )
    }

    /**
     * Same freshness rule as the initial favourites read, but the DAO query is narrowed by
     * categoryId as well.
     */
    fun retrieveEncryptedMoreUserStoriesFavoritesAndUpdateTime(limit: Int, offset: Int, categoryId: Int): Pair<LocalDateTime, StoryFavoritesEntity?> {
        generateEncryptedAccessToken()

        val storiesFavoritesDao = profileRoomDb.getStoriesFavorites()
        return ((storiesFavoritesDao.getUpdateDb()?.let {
            defaultGson.fromJson<LocalDateTime>(
                it,
                object : TypeToken<LocalDateTime>() {}.type
            )
        })
            ?.plusHours(1)
            ?: LocalDateTime.now()) to
                storiesFavoritesDao.getExtraStoriesFavorites(
                    encryptAccessToken,
                    categoryId = categoryId,
                    limit,
                    offset
                )
    }

    /**
     * The entity is stored with categoryId, limit and offset alongside the stored key. The key is
     * not refreshed here.
     */
    fun saveStoryFavoriteResponseToDatabase(responseStoriesFavorites: StoryArchiveEntityOne, categoryId:Int, limit: Int, offset:Int) {
        profileRoomDb.getStoriesFavorites()
            .insertNewStoriesFavoritesData(responseStoriesFavorites.toEntity(encryptAccessToken, categoryId, limit, offset))
    }

    /**
     * Deletes exactly the entity passed in, whatever key it carries.
     */
    fun deleteStoriesFavoritesDB(storyFavoritesEntity: StoryFavoritesEntity) {
        profileRoomDb.getStoriesFavorites().delete(storyFavoritesEntity)
    }

}
