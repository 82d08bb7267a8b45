/*
 * Builds the navigation directions available from the start-page dialog, as factory functions on
 * the companion object of a class that cannot be instantiated. One action has its own id and leads
 * to settings. Every other function forwards its arguments unchanged to the matching global action
 * in MainNavGraphDirections.
 */
package ru.telvenex.schoolboy.ui.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class StartPageOpeningDialogFragmentDirections private constructor() {
  companion object {
    /**
     * Carries no arguments, so it wraps only the action id; it is the same id the dialog's click
     * listeners navigate with.
     */
    fun actionStartPageOpeningDialogFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_startPageOpeningDialogFragment_to_settingsFragment)

    /**
     * A null id is forwarded as is.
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
     * The defaults ALL and false apply whenever callers omit these arguments; the values are then
     * passed on as given.
     */
    fun actionTabProfileToAchievementFragment(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false
    ): NavDirections = MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType,
        achievementSync)

    fun openMyPointAchievement(): NavDirections = MainNavGraphDirections.openMyPointAchievement()

    fun openAchievementsWithCategory(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false
    ): NavDirections = MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType,
        achievementSync)

    fun openAchievementsSync(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false
    ): NavDirections = MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
  }
}
