/*
 * Builds NavDirections for leaving the service screen. One action is local to this screen, and the
 * rest are forwarded to MainNavGraphDirections, which holds the graph-wide actions. The private
 * constructor leaves the companion as the only entry point, and each factory only passes its
 * arguments through.
 */
package ru.telvenex.schoolboy.ui.profile.service

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class ServiceFragmentDirections private constructor() {
  companion object {
    /**
     * Action-only directions carry no arguments, so this cannot pass the phone number bundle that
     * ServiceFragment adds when it navigates by action id.
     */
    fun actionServiceFragmentToPromoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_serviceFragment_to_promoFragment)

    /**
     * A null id is the default and is forwarded unchanged, with no check done here.
     */
    fun openStory(id: String? = null): NavDirections =
        MainNavGraphDirections.openStory(id)

    fun openReview(): NavDirections = MainNavGraphDirections.openReview()

    fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

    fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
        MainNavGraphDirections.openAchievementNotification(achievements)

    fun openErrorPlaceholder(codeError: String? = null): NavDirections =
        MainNavGraphDirections.openErrorPlaceholder(codeError)

    fun openMaintenance(maintenance: Maintenance): NavDirections =
        MainNavGraphDirections.openMaintenance(maintenance)

    /**
     * The three achievement actions share the same defaults, all categories and no sync, so
     * calling them with no arguments differs only in which graph action is chosen.
     */
    fun actionTabProfileToAchievementFragment(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false
    ): NavDirections =
        MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType,
        achievementSync)

    fun openMyPointAchievement(): NavDirections = MainNavGraphDirections.openMyPointAchievement()

    fun openAchievementsWithCategory(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false
    ): NavDirections =
        MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType,
        achievementSync)

    fun openAchievementsSync(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false
    ): NavDirections =
        MainNavGraphDirections.openAchievementsSync(achievementCategoryType,
        achievementSync)
  }
}
