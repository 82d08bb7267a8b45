/*
 * Builds the navigation targets that can be reached from the notifications list screen, as
 * NavDirections objects that a caller hands to a NavController. Only the return to the performance
 * tab is defined here, as an action id with no arguments. Every other factory passes its arguments
 * unchanged to MainNavGraphDirections, which decides their destinations and how their arguments
 * are handled.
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
 * The private constructor means no instance is ever created, so callers use only the companion
 * functions, such as NotificationsListFragmentDirections.openReview().
 */
class NotificationsListFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries only the action id and an empty argument bundle, so this
     * navigation passes no data.
     */
    fun actionNotificationListFragmentToTabPerformance(): NavDirections =
        ActionOnlyNavDirections(R.id.action_notificationListFragment_to_tabPerformance)

    /**
     * The id defaults to null and is passed on as it is, so callers can open a story without
     * naming one.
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
     * A call with no arguments targets AchievementCategoryType.ALL with achievementSync set to
     * false.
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
