/*
 * Gives callers one entry point over the achievement and profile repositories. The getters hand
 * out the repositories' streams, and the suspend load methods ask a repository to fetch data and
 * return nothing. The use case holds no state of its own and passes each call straight to one
 * repository.
 */
package ru.telvenex.schoolboy.ui.profile.achievement.achievements

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Balance
import ru.telvenex.schoolboy.data.repository.AchievementRepository
import ru.telvenex.schoolboy.data.repository.ProfileRepository
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType
import ru.telvenex.schoolboy.domain.profile.Profile

class GetAchievementUseCase @Inject constructor(
    private val achievementRepository: AchievementRepository,
    private val profileRepository: ProfileRepository
){
    /**
     * Returns the repository's flow object as a MutableSharedFlow, so a caller may also emit into
     * it, unlike the read-only Flow returned by the other two getters.
     */
    fun getAchievementsFlow(): MutableSharedFlow<List<AchievementMain>> = achievementRepository.achievementsFlow
    fun getBalanceFlow(): Flow<Balance> = achievementRepository.balanceFlow
    fun getProfileFlow(): Flow<Profile> = profileRepository.getProfileFlow()

    // Paging arguments are left at the repository's defaults
    suspend fun loadAchievements(filter: AchievementCategoryType, extraFilter: AchievementCategoryType?) {
        // extraFilter is passed by name, so any parameters declared before it keep their defaults;
        // a null extraFilter is forwarded unchanged.
        achievementRepository.loadAchievements(filter, extraFilter = extraFilter)
    }
    suspend fun loadBalance() {
        achievementRepository.loadBalance()
    }
    suspend fun loadProfile() {
        profileRepository.loadProfile()
    }
}
