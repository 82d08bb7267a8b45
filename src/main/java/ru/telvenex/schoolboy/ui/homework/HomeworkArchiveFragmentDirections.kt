/*
 * Supplies navigation directions for the homework archive screen: one local action to the homework
 * materials screen, plus functions that pass straight through to MainNavGraphDirections so this
 * screen can reach story, review, notification, error placeholder, maintenance and achievement
 * destinations. The private constructor leaves the companion functions as the only way to get
 * these values, and each one returns a NavDirections for a NavController to navigate with.
 */
package ru.telvenex.schoolboy.ui.homework

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class HomeworkArchiveFragmentDirections private constructor() {
  companion object {
    /**
     * This action takes no arguments, so the action id alone is enough.
     */
    public fun actionHomeworkArchiveFragmentToHomeworkMaterialsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeworkArchiveFragment_to_homeworkMaterialsFragment)

    /**
     * A null id is passed on unchanged, and the default lets callers leave it out.
     */
    public fun openStory(id: String? = null): NavDirections = MainNavGraphDirections.openStory(id)

    public fun openReview(): NavDirections = MainNavGraphDirections.openReview()

    public fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

    public fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
        MainNavGraphDirections.openAchievementNotification(achievements)

    public fun openErrorPlaceholder(codeError: String? = null): NavDirections =
        MainNavGraphDirections.openErrorPlaceholder(codeError)

    public fun openMaintenance(maintenance: Maintenance): NavDirections =
        MainNavGraphDirections.openMaintenance(maintenance)

    /**
     * When no arguments are given, the defaults are the ALL category and no sync, and both are
     * passed to the forwarded call.
     */
    public fun actionTabProfileToAchievementFragment(achievementCategoryType: AchievementCategoryType
        = AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType,
        achievementSync)

    public fun openMyPointAchievement(): NavDirections = MainNavGraphDirections.openMyPointAchievement()

    public fun openAchievementsWithCategory(achievementCategoryType: AchievementCategoryType
        = AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType,
        achievementSync)

    public fun openAchievementsSync(achievementCategoryType: AchievementCategoryType
        = AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
  }
}
