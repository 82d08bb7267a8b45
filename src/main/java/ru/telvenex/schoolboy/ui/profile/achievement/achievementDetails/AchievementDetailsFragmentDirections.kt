/*
 * Navigation actions available from the achievement details screen, exposed as NavDirections
 * factories in the companion of a class that cannot be instantiated. Only the first action is
 * local to this screen. Every other one forwards its arguments to the matching global action in
 * MainNavGraphDirections, so changes to destinations or arguments belong there.
 */
package ru.telvenex.schoolboy.ui.profile.achievement.achievementDetails

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class AchievementDetailsFragmentDirections private constructor() {
  companion object {
    /**
     * Carries no arguments and reaches the my-achievement-points destination through the action id
     * alone.
     */
    fun actionAchievementDetailsFragmentToMyAchievementPointsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_achievementDetailsFragment_to_myAchievementPointsFragment)

    /**
     * A null id is the default and is passed through unchanged.
     */
    fun openStory(id: String? = null): NavDirections = MainNavGraphDirections.openStory(id
        )

    fun openReview(): NavDirections = MainNavGraphDirections.openReview()

    fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

    /**
     * The array is handed to the global action as it is.
     */
    fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
        MainNavGraphDirections.openAchievementNotification(achievements)

    fun openErrorPlaceholder(codeError: String? = null): NavDirections =
        MainNavGraphDirections.openErrorPlaceholder(codeError)

    fun openMaintenance(maintenance: Maintenance): NavDirections =
        MainNavGraphDirections.openMaintenance(maintenance)

    /**
     * Called with no arguments, it targets category ALL with achievementSync = false, and the two
     * sibling actions below share these same defaults.
     */
    fun actionTabProfileToAchievementFragment(
        achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
        achievementSync: Boolean = false):
        NavDirections = MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType,
        achievementSync)

    fun openMyPointAchievement(): NavDirections = MainNavGraphDirections.openMyPointAchievement()

    fun openAchievementsWithCategory(
        achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
        achievementSync: Boolean = false):
        NavDirections = MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType,
        achievementSync)

    fun openAchievementsSync(
        achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
        achievementSync: Boolean = false):
        NavDirections = MainNavGraphDirections.openAchievementsSync(achievementCategoryType,
        achievementSync)
  }
}
