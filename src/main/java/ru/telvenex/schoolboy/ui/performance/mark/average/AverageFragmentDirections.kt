/*
 * Supplies the average-mark screen with the main graph's global actions as NavDirections. Each
 * companion function is a one-line forward to the function of the same name in
 * MainNavGraphDirections, with its arguments passed through untouched. Nothing is stored, and the
 * private constructor leaves only the companion functions usable.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class AverageFragmentDirections private constructor() {
  companion object {
    fun openStory(id: String? = null): NavDirections = MainNavGraphDirections.openStory(id)

    fun openReview(): NavDirections = MainNavGraphDirections.openReview()

    fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

    /**
     * openAchievementNotification and openMaintenance are the only functions here with a required
     * argument. The rest have defaults or take no parameters.
     */
    fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
        MainNavGraphDirections.openAchievementNotification(achievements)

    fun openErrorPlaceholder(codeError: String? = null): NavDirections =
        MainNavGraphDirections.openErrorPlaceholder(codeError)

    fun openMaintenance(maintenance: Maintenance): NavDirections =
        MainNavGraphDirections.openMaintenance(maintenance)

    /**
     * Called with no arguments, this targets category ALL with achievementSync false. The same
     * defaults apply to openAchievementsWithCategory and openAchievementsSync.
     */
    fun actionTabProfileToAchievementFragment(achievementCategoryType: AchievementCategoryType =
            AchievementCategoryType.ALL, achievementSync: Boolean = false):
        NavDirections = MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType,
        achievementSync)

    fun openMyPointAchievement(): NavDirections = MainNavGraphDirections.openMyPointAchievement()

    fun openAchievementsWithCategory(achievementCategoryType: AchievementCategoryType =
            AchievementCategoryType.ALL, achievementSync: Boolean = false):
        NavDirections = MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType,
        achievementSync)

    fun openAchievementsSync(achievementCategoryType: AchievementCategoryType =
            AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
  }
}
