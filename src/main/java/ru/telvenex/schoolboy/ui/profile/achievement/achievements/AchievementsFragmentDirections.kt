/*
 * Builds the NavDirections for every navigation that starts from the achievements screen. It has
 * two kinds of builders. Local actions are wrapped in ActionOnlyNavDirections, which carries only
 * an action id and no arguments. Global destinations delegate to MainNavGraphDirections and pass
 * their arguments through unchanged. The private constructor leaves the companion functions as the
 * only way to use the class.
 */
package ru.telvenex.schoolboy.ui.profile.achievement.achievements

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class AchievementsFragmentDirections private constructor() {
    companion object {
        /**
         * Each ActionOnlyNavDirections carries an empty argument bundle, so the target screens
         * here receive only their own declared defaults.
         */
        fun actionSettingsFragmentToRuleMarkDialogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_ruleMarkDialogFragment)

        fun actionSettingsFragmentToStartPageOpeningDialogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_startPageOpeningDialogFragment)

        fun actionAchievementFragmentToAchievementDetailsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_achievementFragment_to_achievementDetailsFragment)

        fun actionAchievementFragmentToMyAchievementPointsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_achievementFragment_to_myAchievementPointsFragment)

        fun actionAchievementFragmentToSettingsMoreFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_achievementFragment_to_settingsMoreFragment)

        fun actionAchievementFragmentToInformationAboutAchievementsDialogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_achievementFragment_to_informationAboutAchievementsDialogFragment)

        /**
         * Passing no id forwards null to MainNavGraphDirections.openStory.
         */
        fun openStory(id: String? = null): NavDirections =
            MainNavGraphDirections.openStory(id)

        fun openReview(): NavDirections = MainNavGraphDirections.openReview()

        fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

        /**
         * The array is forwarded as is, with no copy or filtering at this point.
         */
        fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
            MainNavGraphDirections.openAchievementNotification(achievements)

        /**
         * Passing no codeError forwards null to MainNavGraphDirections.openErrorPlaceholder.
         */
        fun openErrorPlaceholder(codeError: String? = null): NavDirections =
            MainNavGraphDirections.openErrorPlaceholder(codeError)

        fun openMaintenance(maintenance: Maintenance): NavDirections =
            MainNavGraphDirections.openMaintenance(maintenance)

        /**
         * This function and the next two share the same parameter pair and defaults, which match
         * the fields and defaults of AchievementsFragmentArgs. They differ only in which
         * MainNavGraphDirections action they delegate to, so a new parameter must be added to all
         * three.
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

        /**
         * With no arguments this produces ALL and false, the same values as
         * openAchievementsWithCategory. A caller must pass true explicitly for the flag to be set.
         */
        fun openAchievementsSync(
            achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
            achievementSync: Boolean = false
        ): NavDirections =
            MainNavGraphDirections.openAchievementsSync(achievementCategoryType,
                achievementSync)
    }
}
