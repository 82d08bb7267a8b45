/*
 * Builds navigation directions for the update screen, each made by forwarding to the same-named
 * MainNavGraphDirections function with the same arguments. The private constructor stops anyone
 * from creating an instance, so callers use the companion functions, for example
 * UpdateDialogFullscreenDirections.openReview(). Argument types come from the response and profile
 * packages, so these signatures must change together with the graph's global actions.
 */
package ru.telvenex.schoolboy.ui.common.dialog

import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class UpdateDialogFullscreenDirections private constructor() {
  companion object {
    /**
     * The defaults here match those passed through, so a call without arguments forwards null.
     */
    public fun openStory(id: String? = null): NavDirections =
        MainNavGraphDirections.openStory(id)

    public fun openReview(): NavDirections = MainNavGraphDirections.openReview()

    public fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

    public fun openAchievementNotification(achievements: Array<AchievementMain>):
        NavDirections = MainNavGraphDirections.openAchievementNotification(achievements)

    public fun openErrorPlaceholder(codeError: String? = null): NavDirections =
        MainNavGraphDirections.openErrorPlaceholder(codeError)

    public fun openMaintenance(maintenance: Maintenance): NavDirections =
        MainNavGraphDirections.openMaintenance(maintenance)

    /**
     * Three achievement functions share this parameter pair with the same defaults, ALL and false.
     * They differ only in which MainNavGraphDirections function they call, so a call with no
     * arguments forwards AchievementCategoryType.ALL and false.
     */
    public fun actionTabProfileToAchievementFragment(achievementCategoryType:
        AchievementCategoryType = AchievementCategoryType.ALL, achievementSync: Boolean = false):
        NavDirections =
        MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType,
            achievementSync)

    public fun openMyPointAchievement(): NavDirections = MainNavGraphDirections.openMyPointAchievement()

    public fun openAchievementsWithCategory(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType,
            achievementSync)

    public fun openAchievementsSync(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
  }
}
