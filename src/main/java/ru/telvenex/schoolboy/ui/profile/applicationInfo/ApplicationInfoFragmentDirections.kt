/*
 * Exposes global navigation actions from this fragment's scope. Each companion function forwards
 * its arguments unchanged to the matching MainNavGraphDirections function and returns its
 * NavDirections. Defaults are declared here, so callers may omit optional arguments. The class
 * holds no state.
 */
package ru.telvenex.schoolboy.ui.profile.applicationInfo

import androidx.navigation.NavDirections

import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

/**
 * The private constructor means the class is used only through its companion functions.
 */
class ApplicationInfoFragmentDirections private constructor() {
  companion object {
    /**
     * A null id is the default and is forwarded as is; openErrorPlaceholder treats codeError the
     * same way.
     */
    public fun openStory(id: String? = null): NavDirections =
        MainNavGraphDirections.openStory(id)

    public fun openReview(): NavDirections = MainNavGraphDirections.openReview()

    public fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

    public fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
        MainNavGraphDirections.openAchievementNotification(achievements)

    public fun openErrorPlaceholder(codeError: String? = null): NavDirections =
        MainNavGraphDirections.openErrorPlaceholder(codeError)

    public fun openMaintenance(maintenance: Maintenance): NavDirections =
        MainNavGraphDirections.openMaintenance(maintenance)

    /**
     * Category defaults to ALL and sync to false before forwarding.
     */
    public fun actionTabProfileToAchievementFragment(achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
        achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType, achievementSync)

    public fun openMyPointAchievement(): NavDirections = MainNavGraphDirections.openMyPointAchievement()

    /**
     * This takes the same parameters and defaults as the profile-to-achievement action, but
     * forwards them to a different graph action; openAchievementsSync does the same.
     */
    public fun openAchievementsWithCategory(achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
        achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType, achievementSync)

    public fun openAchievementsSync(achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
        achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
  }
}
