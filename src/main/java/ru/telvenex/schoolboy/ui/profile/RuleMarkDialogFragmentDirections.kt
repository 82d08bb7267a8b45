/*
 * Builds the navigation directions used from the rule-mark dialog destination. A single action, to
 * the settings screen, is created here as a bare action id with no arguments. Every other function
 * forwards its arguments unchanged to the matching global action in MainNavGraphDirections, so the
 * dialog can reach the app-wide screens it declares. Default argument values are repeated here, so
 * callers may omit them.
 */
package ru.telvenex.schoolboy.ui.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class RuleMarkDialogFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries just the action id, so the settings screen receives no
     * arguments from this route.
     */
    fun actionRuleMarkDialogFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ruleMarkDialogFragment_to_settingsFragment)

    /**
     * A null id is passed through as is when no story is specified.
     */
    fun openStory(id: String? = null): NavDirections =
        MainNavGraphDirections.openStory(id)

    fun openReview(): NavDirections = MainNavGraphDirections.openReview()

    fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

    fun openAchievementNotification(achievements: Array<AchievementMain>):
        NavDirections = MainNavGraphDirections.openAchievementNotification(achievements)

    fun openErrorPlaceholder(codeError: String? = null): NavDirections =
        MainNavGraphDirections.openErrorPlaceholder(codeError)

    fun openMaintenance(maintenance: Maintenance): NavDirections =
        MainNavGraphDirections.openMaintenance(maintenance)

    /**
     * Defaults to every achievement category with sync off, for example calling it with no
     * arguments yields ALL and false.
     */
    fun actionTabProfileToAchievementFragment(
      achievementCategoryType: AchievementCategoryType =
          AchievementCategoryType.ALL,
      achievementSync: Boolean = false,
    ): NavDirections =
        MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType,
        achievementSync)

    fun openMyPointAchievement(): NavDirections =
        MainNavGraphDirections.openMyPointAchievement()

    /**
     * Same parameters and defaults as the function above, but it resolves to a different global
     * action.
     */
    fun openAchievementsWithCategory(
      achievementCategoryType: AchievementCategoryType =
          AchievementCategoryType.ALL,
      achievementSync: Boolean = false,
    ): NavDirections =
        MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType,
        achievementSync)

    /**
     * A third variant with identical parameters, mapped to the sync action of the global graph.
     */
    fun openAchievementsSync(
      achievementCategoryType: AchievementCategoryType =
          AchievementCategoryType.ALL,
      achievementSync: Boolean = false,
    ): NavDirections =
        MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
  }
}
