/*
 * Lists the global navigation actions reachable from this screen. Each companion function passes
 * its arguments unchanged to the matching MainNavGraphDirections call and returns that
 * NavDirections. The only local choices are the default values: null for the optional id and error
 * code, AchievementCategoryType.ALL for the category, and false for the sync flag.
 */
package ru.telvenex.schoolboy.ui.common.maintenance

import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

/**
 * The private constructor means callers use only the companion functions.
 */
class MaintenanceFragmentDirections private constructor() {
    companion object {
        /**
         * When no id is given, null is forwarded explicitly instead of relying on any default
         * further down.
         */
        fun openStory(id: String? = null): NavDirections = MainNavGraphDirections.openStory(id)

        fun openReview(): NavDirections = MainNavGraphDirections.openReview()

        fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

        fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
            MainNavGraphDirections.openAchievementNotification(achievements)

        fun openErrorPlaceholder(codeError: String? = null): NavDirections =
            MainNavGraphDirections.openErrorPlaceholder(codeError)

        /**
         * Opening the maintenance screen from here needs a new Maintenance value, which becomes
         * the argument the target reads.
         */
        fun openMaintenance(maintenance: Maintenance): NavDirections =
            MainNavGraphDirections.openMaintenance(maintenance)

        /**
         * This and the two functions below share the same defaults but forward to three separate
         * actions, so choose by action, not by parameters.
         */
        fun actionTabProfileToAchievementFragment(
            achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
            achievementSync: Boolean = false
        ): NavDirections = MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType,
            achievementSync)

        fun openMyPointAchievement(): NavDirections = MainNavGraphDirections.openMyPointAchievement()

        fun openAchievementsWithCategory(
            achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
            achievementSync: Boolean = false
        ): NavDirections = MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType,
            achievementSync)

        fun openAchievementsSync(
            achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
            achievementSync: Boolean = false
        ): NavDirections = MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
    }
}
