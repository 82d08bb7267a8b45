/*
 * Thin wrapper that hands the token to AchievementRepository.syncAchievements and returns its
 * result unchanged.
 */
package ru.telvenex.schoolboy.interactor

import javax.inject.Inject

import ru.telvenex.schoolboy.data.network.response.SyncAchievements
import ru.telvenex.schoolboy.data.repository.AchievementRepository

class AchievementInteractors @Inject constructor(
    private val achievementRepository: AchievementRepository
) {
    suspend fun syncAchievements(token: String): SyncAchievements =
        achievementRepository.syncAchievements(token)
}
