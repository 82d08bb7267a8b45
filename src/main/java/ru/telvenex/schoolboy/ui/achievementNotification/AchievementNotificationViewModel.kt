/*
 * Saves the achievements a notification has shown as records tied to the signed-in user. The work
 * runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package ru.telvenex.schoolboy.ui.achievementNotification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.domain.profile.AchievementByUser
import ru.telvenex.schoolboy.interactor.AchievementInteractor

class AchievementNotificationViewModel @Inject constructor(
    private val achievementInteractor: AchievementInteractor
) : ViewModel() {
    fun saveExistingAchievementsByUser(achievements: List<AchievementMain>) {
        viewModelScope.launch {
            // If there is no current user, the coroutine ends and nothing is saved.
            val curUserId = achievementInteractor.getCurrentUserId() ?: return@launch
            // Each achievement becomes one record with the user id, its id and its unlock count.
            // An empty list still leads to a save call, with an empty list.
            achievements
                .map { achievement ->
                    AchievementByUser(
                        curUserId,
                        achievement.achievementId,
                        achievement.unlockedTimes
                    )
                }
                .let { achievementInteractor.saveExistingAchievementsByUser(it) }
        }
    }
}
