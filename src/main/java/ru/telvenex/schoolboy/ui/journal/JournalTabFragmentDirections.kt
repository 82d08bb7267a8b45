/*
 * Builds the navigation targets available from the journal tab. Each function forwards its
 * arguments unchanged to the matching action in MainNavGraphDirections and returns the resulting
 * NavDirections. The private constructor leaves the companion functions as the only entry points.
 */
package ru.telvenex.schoolboy.ui.journal

import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class JournalTabFragmentDirections private constructor() {
  companion object {
    /**
     * A null id is passed through as is; the destination decides what it means.
     */
    fun openStory(id: String? = null): NavDirections = MainNavGraphDirections.openStory(id)

    fun openReview(): NavDirections = MainNavGraphDirections.openReview()

    fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

    /**
     * The AchievementMain array is handed to the action as its argument.
     */
    fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
        MainNavGraphDirections.openAchievementNotification(achievements)

    fun openErrorPlaceholder(codeError: String? = null): NavDirections =
        MainNavGraphDirections.openErrorPlaceholder(codeError)

    fun openMaintenance(maintenance: Maintenance): NavDirections =
        MainNavGraphDirections.openMaintenance(maintenance)

    /**
     * Defaults are AchievementCategoryType.ALL and achievementSync = false, so a call with no
     * arguments targets all categories without sync.
     */
    fun actionTabProfileToAchievementFragment(achievementCategoryType: AchievementCategoryType =
            AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.actionTabProfileToAchievementFragment(
        achievementCategoryType, achievementSync)

    fun openMyPointAchievement(): NavDirections = MainNavGraphDirections.openMyPointAchievement()

    /**
     * Has the same parameters and defaults as actionTabProfileToAchievementFragment, but goes to a
     * different action.
     */
    fun openAchievementsWithCategory(achievementCategoryType: AchievementCategoryType =
            AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType,
        achievementSync)

    /**
     * Also defaults achievementSync to false, so callers must pass true themselves.
     */
    fun openAchievementsSync(achievementCategoryType: AchievementCategoryType =
            AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
  }
}
