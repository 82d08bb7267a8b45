/*
 * Supplies navigation directions for the homework tab. The two tab-specific actions carry only an
 * action id and no arguments. The remaining functions forward to the graph-wide directions, so
 * screens reachable from anywhere can also be opened through this class. The private constructor
 * blocks instances, so callers use only the companion's functions.
 */
package ru.telvenex.schoolboy.ui.homework

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class HomeworkTabFragmentDirections private constructor() {
  companion object {

    /**
     * The destination comes from the navigation resource bound to this action id.
     */
    fun actionTabHomeworkToHomeworkMaterialsFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_tabHomework_to_homeworkMaterialsFragment)

    fun actionTabHomeworkToHomeworkArchiveFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_tabHomework_to_homeworkArchiveFragment)

    /**
     * When no id is given, null is forwarded unchanged to the global action.
     */
    fun openStory(id: String? = null): NavDirections =
      MainNavGraphDirections.openStory(id)

    fun openReview(): NavDirections = MainNavGraphDirections.openReview()

    fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

    fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
      MainNavGraphDirections.openAchievementNotification(achievements)

    /**
     * codeError defaults to null and is forwarded as given.
     */
    fun openErrorPlaceholder(codeError: String? = null): NavDirections =
      MainNavGraphDirections.openErrorPlaceholder(codeError)

    fun openMaintenance(maintenance: Maintenance): NavDirections =
      MainNavGraphDirections.openMaintenance(maintenance)

    /**
     * The defaults select every achievement category with sync off. The next two functions use the
     * same defaults.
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
      MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType, achievementSync)

    fun openAchievementsSync(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false,
    ): NavDirections =
      MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
  }
}
