/*
 * Navigation directions for the settings-more screen. The four screen-local actions wrap a
 * resource id in ActionOnlyNavDirections and carry no arguments. Every other method delegates to
 * MainNavGraphDirections, so shared destinations are reached through the main graph's global
 * actions. The private constructor leaves the companion functions as the only way to use this
 * class.
 */
package ru.telvenex.schoolboy.ui.profile.settingMore

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class SettingsMoreFragmentDirections private constructor() {

    companion object {
        fun actionSettingsMoreFragmentToSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsMoreFragment_to_settingsFragment)

        fun actionSettingsMoreFragmentToPhoneFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsMoreFragment_to_phoneFragment)

        fun actionSettingsMoreFragmentToExternalAccountFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsMoreFragment_to_externalAccountFragment)

        fun actionSettingsMoreFragmentToApplicationInfoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsMoreFragment_to_applicationInfoFragment)

        /**
         * The story id defaults to null, so a call with no argument passes no specific story to
         * the main graph action.
         */
        fun openStory(id: String? = null): NavDirections = MainNavGraphDirections.openStory(id)

        fun openReview(): NavDirections = MainNavGraphDirections.openReview()

        fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

        /**
         * The array is handed to the main graph action unchanged; this method does not check
         * whether it is empty.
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

        /**
         * With no arguments this passes ALL and false, meaning every category and no sync request.
         */
        fun actionTabProfileToAchievementFragment(
            achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
            achievementSync: Boolean = false
        ): NavDirections =
            MainNavGraphDirections.actionTabProfileToAchievementFragment(
                achievementCategoryType,
                achievementSync
            )

        fun openMyPointAchievement(): NavDirections = MainNavGraphDirections.openMyPointAchievement()

        /**
         * This uses the same defaults as the profile-tab action, but it targets a different main
         * graph action.
         */
        fun openAchievementsWithCategory(
            achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
            achievementSync: Boolean = false
        ): NavDirections =
            MainNavGraphDirections.openAchievementsWithCategory(
                achievementCategoryType,
                achievementSync
            )

        /**
         * achievementSync still defaults to false here, so callers must pass true explicitly to
         * request a sync.
         */
        fun openAchievementsSync(
            achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
            achievementSync: Boolean = false
        ): NavDirections =
            MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
    }
}
