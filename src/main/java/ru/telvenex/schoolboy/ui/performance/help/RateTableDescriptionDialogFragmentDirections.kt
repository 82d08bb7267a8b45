/*
 * Navigation directions available from the rating-description dialog. Every function delegates to
 * the matching action of the main graph, so this dialog can reach each global destination without
 * its own actions. The private constructor leaves the companion as the only entry point.
 */
package ru.telvenex.schoolboy.ui.performance.help

import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class RateTableDescriptionDialogFragmentDirections private constructor() {
  companion object {
    /**
     * A null id is passed through unchanged when the caller gives none.
     */
    fun openStory(id: String? = null): NavDirections = MainNavGraphDirections.openStory(id)

    fun openReview(): NavDirections = MainNavGraphDirections.openReview()

    fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

    /**
     * The array is handed to the global action as is, so callers choose which achievements the
     * notification shows.
     */
    fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
        MainNavGraphDirections.openAchievementNotification(achievements)

    fun openErrorPlaceholder(codeError: String? = null): NavDirections =
        MainNavGraphDirections.openErrorPlaceholder(codeError)

    fun openMaintenance(maintenance: Maintenance): NavDirections =
        MainNavGraphDirections.openMaintenance(maintenance)

    /**
     * With no arguments, this opens all categories and leaves sync off. The same defaults apply to
     * the two achievement functions below.
     */
    fun actionTabProfileToAchievementFragment(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false,
    ): NavDirections =
        MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType,
            achievementSync)

    fun openMyPointAchievement(): NavDirections = MainNavGraphDirections.openMyPointAchievement()

    fun openAchievementsWithCategory(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false,
    ): NavDirections =
        MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType,
            achievementSync)

    /**
     * Differs from openAchievementsWithCategory only in which global action it uses. The arguments
     * are passed identically.
     */
    fun openAchievementsSync(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false,
    ): NavDirections =
        MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
  }
}
