/*
 * Gives this fragment typed navigation actions by forwarding each call unchanged to the same-named
 * global action in MainNavGraphDirections. Nothing is stored: each method only builds a
 * NavDirections value for a NavController to navigate with.
 */
package ru.telvenex.schoolboy.ui.profile.externalAccount

import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

/**
 * The private constructor leaves only the companion functions to call.
 */
class ExternalAccountFragmentDirections private constructor() {
  companion object {
    /**
     * id may be null, which is also its value when the argument is left out.
     */
    public fun openStory(id: String? = null): NavDirections =
        MainNavGraphDirections.openStory(id)

    public fun openReview(): NavDirections = MainNavGraphDirections.openReview()

    public fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

    public fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections
        = MainNavGraphDirections.openAchievementNotification(achievements)

    /**
     * codeError defaults to null when the argument is left out.
     */
    public fun openErrorPlaceholder(codeError: String? = null): NavDirections =
        MainNavGraphDirections.openErrorPlaceholder(codeError)

    public fun openMaintenance(maintenance: Maintenance): NavDirections =
        MainNavGraphDirections.openMaintenance(maintenance)

    /**
     * Leaving out both arguments gives category ALL with achievementSync false; the two functions
     * below use the same defaults.
     */
    public fun actionTabProfileToAchievementFragment(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false
    ): NavDirections = MainNavGraphDirections.actionTabProfileToAchievementFragment(
        achievementCategoryType, achievementSync)

    public fun openMyPointAchievement(): NavDirections = MainNavGraphDirections.openMyPointAchievement()

    public fun openAchievementsWithCategory(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false
    ): NavDirections = MainNavGraphDirections.openAchievementsWithCategory(
        achievementCategoryType, achievementSync)

    public fun openAchievementsSync(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false
    ): NavDirections = MainNavGraphDirections.openAchievementsSync(achievementCategoryType,
        achievementSync)
  }
}
