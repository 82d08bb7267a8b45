/*
 * Gives the mark detail screen access to global navigation actions by forwarding each call to the
 * matching MainNavGraphDirections factory. Every function is a one-line delegate, so its arguments
 * pass through unchanged and the NavDirections it returns comes straight from
 * MainNavGraphDirections.
 */
package ru.telvenex.schoolboy.ui.lesson.markDetail

import androidx.navigation.NavDirections

import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

/**
 * The private constructor blocks instances, so callers can use only the companion functions.
 */
class MarkDetailFragmentDirections private constructor() {
  companion object {
    /**
     * A null id, the default, is forwarded as it is.
     */
    fun openStory(id: String? = null): NavDirections = MainNavGraphDirections.openStory(id)

    fun openReview(): NavDirections = MainNavGraphDirections.openReview()

    fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

    fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
        MainNavGraphDirections.openAchievementNotification(achievements)

    /**
     * codeError defaults to null and is forwarded without any check.
     */
    fun openErrorPlaceholder(codeError: String? = null): NavDirections =
        MainNavGraphDirections.openErrorPlaceholder(codeError)

    fun openMaintenance(maintenance: Maintenance): NavDirections =
        MainNavGraphDirections.openMaintenance(maintenance)

    /**
     * Called with no arguments, this forwards ALL and false; the two achievement functions below
     * use the same defaults.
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
