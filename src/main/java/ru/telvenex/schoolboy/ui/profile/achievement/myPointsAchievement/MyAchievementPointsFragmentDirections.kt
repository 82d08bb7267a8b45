/*
 * Builds the NavDirections this screen uses to leave for other destinations, and holds no state.
 * The two settings actions use route ids that belong to this screen and carry only that id, with
 * no arguments. Every other function passes its arguments unchanged to MainNavGraphDirections, so
 * those destinations and their argument defaults match the graph-wide actions.
 */
package ru.telvenex.schoolboy.ui.profile.achievement.myPointsAchievement

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

/**
 * The private constructor blocks instances, so every direction is reached through the companion
 * object.
 */
class MyAchievementPointsFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections wraps just the action id, so the settings destination gets no
     * arguments from here.
     */
    fun actionMyAchievementPointsFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myAchievementPointsFragment_to_settingsFragment)

    fun actionMyAchievementPointsFragmentToSettingsMoreFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myAchievementPointsFragment_to_settingsMoreFragment)

    /**
     * A null id is passed through as is, so calling openStory() gives the same direction as
     * MainNavGraphDirections.openStory(null).
     */
    fun openStory(id: String? = null): NavDirections = MainNavGraphDirections.openStory(id)

    fun openReview(): NavDirections = MainNavGraphDirections.openReview()

    fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

    fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
        MainNavGraphDirections.openAchievementNotification(achievements)

    fun openErrorPlaceholder(codeError: String? = null): NavDirections =
        MainNavGraphDirections.openErrorPlaceholder(codeError)

    fun openMaintenance(maintenance: Maintenance): NavDirections =
        MainNavGraphDirections.openMaintenance(maintenance)

    /**
     * This function and the two after it take the same arguments with the same defaults, ALL and
     * false, but lead to different graph actions, so pick them by destination.
     */
    fun actionTabProfileToAchievementFragment(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType,
        achievementSync)

    fun openMyPointAchievement(): NavDirections = MainNavGraphDirections.openMyPointAchievement()

    fun openAchievementsWithCategory(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType,
        achievementSync)

    fun openAchievementsSync(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
  }
}
