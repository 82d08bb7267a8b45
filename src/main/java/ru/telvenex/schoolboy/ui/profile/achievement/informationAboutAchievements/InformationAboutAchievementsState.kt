/*
 * Describes each screen state the achievements-info view model can post: loading, success with a
 * sync-needed flag, an error, or a sync result message.
 */
package ru.telvenex.schoolboy.ui.profile.achievement.informationAboutAchievements

sealed class InformationAboutAchievementsState {

    object Loading : InformationAboutAchievementsState()

    data class Success(val isNeedSyncAchievements: Boolean) : InformationAboutAchievementsState()

    data class Error(val error: Throwable) : InformationAboutAchievementsState()

    data class MessageSyncAchievements(val messageResId: Int) : InformationAboutAchievementsState()
}
