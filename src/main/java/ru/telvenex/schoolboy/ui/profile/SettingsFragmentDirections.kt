/*
 * Builds the navigation directions used from the settings screen. Three of them open dialogs
 * through action ids in R and carry no arguments. The rest forward their arguments unchanged to
 * MainNavGraphDirections, keeping the same defaults, so the same destinations can be reached from
 * settings as from the main graph.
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
 * The private constructor allows no instances, so every direction is reached through the
 * companion, as in SettingsFragmentDirections.openReview().
 */
class SettingsFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections holds only the action id and an empty argument bundle, so the dialog
     * gets no arguments from here.
     */
    public fun actionSettingsFragmentToRuleMarkDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_ruleMarkDialogFragment)

    public fun actionSettingsFragmentToStartPageOpeningDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_startPageOpeningDialogFragment)

    public fun actionSettingsFragmentToThemeChangeDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_themeChangeDialogFragment)

    /**
     * The id defaults to null, so openStory() with no argument forwards null to the graph-level
     * action.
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
     * With no arguments this forwards AchievementCategoryType.ALL and false.
     */
    public fun actionTabProfileToAchievementFragment(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false,
    ): NavDirections = MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType,
        achievementSync)

    public fun openMyPointAchievement(): NavDirections = MainNavGraphDirections.openMyPointAchievement()

    public fun openAchievementsWithCategory(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false,
    ): NavDirections = MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType,
        achievementSync)

    /**
     * All three achievement methods take the same parameters and defaults but call different
     * graph-level actions, so only the method chosen, not the arguments, decides the destination.
     */
    public fun openAchievementsSync(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false,
    ): NavDirections = MainNavGraphDirections.openAchievementsSync(achievementCategoryType,
        achievementSync)
  }
}
