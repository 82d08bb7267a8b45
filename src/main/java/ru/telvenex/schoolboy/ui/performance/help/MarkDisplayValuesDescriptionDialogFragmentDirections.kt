/*
 * Holds navigation directions for this dialog, and the private constructor means they can only be
 * reached through the companion. Each companion function forwards its arguments unchanged to the
 * matching global action in MainNavGraphDirections. As a result, the dialog can open the app-wide
 * destinations, such as stories, review, notifications, error and maintenance screens, and
 * achievements, without actions of its own.
 */
package ru.telvenex.schoolboy.ui.performance.help

import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class MarkDisplayValuesDescriptionDialogFragmentDirections private constructor() {
  companion object {
    /**
     * A call with no id passes null through to the story action.
     */
    public fun openStory(id: String? = null): NavDirections =
        MainNavGraphDirections.openStory(id)

    public fun openReview(): NavDirections = MainNavGraphDirections.openReview()

    public fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

    /**
     * The achievements array is passed as is into the notification action.
     */
    public fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
        MainNavGraphDirections.openAchievementNotification(achievements)

    /**
     * @param codeError Код полученной ошибки
     */
    public fun openErrorPlaceholder(codeError: String? = null): NavDirections =
        MainNavGraphDirections.openErrorPlaceholder(codeError)

    /**
     * @param maintenance Maintenance-response object
     */
    public fun openMaintenance(maintenance: Maintenance): NavDirections =
        MainNavGraphDirections.openMaintenance(maintenance)

    /**
     * This function and the two achievement functions below take the same pair of arguments,
     * defaulting to AchievementCategoryType.ALL and achievementSync false. A call with no
     * arguments therefore opens the full category without syncing.
     */
    public fun actionTabProfileToAchievementFragment(achievementCategoryType: AchievementCategoryType
        = AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType,
        achievementSync)

    public fun openMyPointAchievement(): NavDirections = MainNavGraphDirections.openMyPointAchievement()

    public fun openAchievementsWithCategory(achievementCategoryType: AchievementCategoryType
        = AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType, achievementSync)

    public fun openAchievementsSync(achievementCategoryType: AchievementCategoryType
        = AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
  }
}
