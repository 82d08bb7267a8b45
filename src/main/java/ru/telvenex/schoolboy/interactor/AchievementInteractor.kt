/*
 * Fetches the newest achievement for the first stored account and keeps per-user achievement
 * records in AchievementRepository.recentSavedAchievements. getNewAchievement reads the user id,
 * calls the API, appends unseen (userId, achievementId) pairs, and calls
 * deleteAchievementsWithEncryptedAccessToken if anything arrived. saveExistingAchievementsByUser
 * only overwrites matching entries in the same list. Each save path copies the stored list,
 * changes the copy and writes it back whole.
 */
package ru.telvenex.schoolboy.interactor

import javax.inject.Inject

import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.data.repository.AchievementRepository
import ru.telvenex.schoolboy.data.repository.ProfileRoomRepository
import ru.telvenex.schoolboy.domain.profile.AccountInfo
import ru.telvenex.schoolboy.domain.profile.AchievementByUser
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType
import ru.telvenex.schoolboy.util.defaultGson
import ru.telvenex.schoolboy.util.fromJson

class AchievementInteractor @Inject constructor(
    private val api: Api,
    private val localStorage: LocalStorage,
    private val achievementRepository: AchievementRepository,
    private val profileRoomRepository: ProfileRoomRepository
) {

    suspend fun getNewAchievement(): List<AchievementMain> {
        // Without a stored account nothing is fetched and no stored state changes.
        val userId = getCurrentUserId() ?: return emptyList()
        val achievements =
            api.getAchievements(filter = AchievementCategoryType.NEW, limit = 1, offset = 0)
                .achievements

        saveNewAchievementsByUser(convertToAchievementByUser(userId, achievements))

        if (achievements.isNotEmpty()) {
            profileRoomRepository.deleteAchievementsWithEncryptedAccessToken()
        }

        return achievements
    }

    fun getCurrentUserId(): String? {
        // Parses the stored JSON account list with Gson and takes the first account's id; null
        // when nothing is stored or the list is empty.
        return localStorage.dataAccounts
            ?.let { defaultGson.fromJson<List<AccountInfo>>(it) }
            ?.firstOrNull()
            ?.id
    }

    // сохраняет только новые достижения, которых ещё нет среди сохранённых
    private fun saveNewAchievementsByUser(newAchievements: List<AchievementByUser>) {
        val newAchievementsToSave = mutableListOf<AchievementByUser>().apply {
            addAll(achievementRepository.recentSavedAchievements)
        }
        // Stored [(u1,a1,2)] with incoming [(u1,a1,3),(u1,a2,1)] gives [(u1,a1,2),(u1,a2,1)]: a
        // match keeps the stored unlockedTimes. Repeated incoming pairs meet the growing list, so
        // only the first is kept.
        newAchievements.forEach { newAchievement ->
            val findAchievementNeedToSave = newAchievementsToSave.firstOrNull {
                it.userId == newAchievement.userId && it.achievementId == newAchievement.achievementId
            }
            if (findAchievementNeedToSave == null) {
                newAchievementsToSave.add(newAchievement)
            }
        }
        // Assigning the property is what stores the result; the copy alone changes nothing stored.
        achievementRepository.recentSavedAchievements = newAchievementsToSave
    }

    private fun getAchievementsByUser(userId: String): List<AchievementByUser> {
        return achievementRepository.recentSavedAchievements.filter { it.userId == userId }
    }

    /**
     * Keeps only achievementId and unlockedTimes from each API item and tags it with the given
     * user.
     */
    private fun convertToAchievementByUser(
        userId: String,
        achievements: List<AchievementMain>
    ): List<AchievementByUser> {
        return achievements.map {
            AchievementByUser(
                userId = userId,
                achievementId = it.achievementId,
                unlockedTimes = it.unlockedTimes
            )
        }
    }

    // обновляет уже сохранённые достижения
    fun saveExistingAchievementsByUser(achievementsByUser: List<AchievementByUser>) {
        val newAchievementsToSave = mutableListOf<AchievementByUser>().apply {
            addAll(achievementRepository.recentSavedAchievements)
        }
        // Incoming entries with no stored match are dropped: stored [(u1,a1,2)] with incoming
        // [(u1,a1,3),(u1,a2,1)] gives [(u1,a1,3)]. With repeated incoming pairs the last one wins.
        achievementsByUser.forEach { achievement ->
            val indexFind = newAchievementsToSave.indexOfFirst {
                it.userId == achievement.userId && it.achievementId == achievement.achievementId
            }
            if (indexFind != -1) newAchievementsToSave[indexFind] = achievement
        }
        achievementRepository.recentSavedAchievements = newAchievementsToSave
    }
}
