/*
 * Builds the NavDirections for navigation that leaves the performance tab. Five actions lead to
 * screens opened from the tab, such as subject performance, averages, the notifications list and
 * the rating list. These are ActionOnlyNavDirections that carry only an action id and no
 * arguments. The remaining factories pass their arguments unchanged to MainNavGraphDirections and
 * match the notifications list directions one for one.
 */
package ru.telvenex.schoolboy.ui.performance

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

/**
 * The private constructor means no instance is ever created, so only the companion factories are
 * used.
 */
class PerformanceTabFragmentDirections private constructor() {
  companion object {
    fun actionTabPerformanceToSubjectPerformanceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tabPerformance_to_subjectPerformanceFragment)

    fun actionTabPerformanceToMarkDisplayValuesDescription(): NavDirections =
        ActionOnlyNavDirections(R.id.actionTabPerformanceToMarkDisplayValuesDescription)

    fun actionTabPerformanceToAverageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tabPerformance_to_averageFragment)

    /**
     * The notifications list's action back to this tab is the counterpart of this one.
     */
    fun actionTabPerformanceToNotificationsListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tabPerformance_to_notificationsListFragment)

    fun actionTabPerformanceToRatingListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tabPerformance_to_ratingListFragment)

    fun openStory(id: String? = null): NavDirections = MainNavGraphDirections.openStory(id)

    fun openReview(): NavDirections = MainNavGraphDirections.openReview()

    fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

    /**
     * The achievements array is passed on as given, and MainNavGraphDirections decides how it is
     * placed in the arguments.
     */
    fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
        MainNavGraphDirections.openAchievementNotification(achievements)

    /**
     * codeError defaults to null, so the placeholder can be opened without an error code.
     */
    fun openErrorPlaceholder(codeError: String? = null): NavDirections =
        MainNavGraphDirections.openErrorPlaceholder(codeError)

    fun openMaintenance(maintenance: Maintenance): NavDirections =
        MainNavGraphDirections.openMaintenance(maintenance)

    fun actionTabProfileToAchievementFragment(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType,
        achievementSync)

    fun openMyPointAchievement(): NavDirections = MainNavGraphDirections.openMyPointAchievement()

    fun openAchievementsWithCategory(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType,
        achievementSync)

    /**
     * As with the two achievement factories above, the category is ALL and achievementSync is
     * false unless the caller overrides them.
     */
    fun openAchievementsSync(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
  }
}
