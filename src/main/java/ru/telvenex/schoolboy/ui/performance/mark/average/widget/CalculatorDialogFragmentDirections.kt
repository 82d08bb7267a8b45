/*
 * Gives the calculator dialog its navigation actions by forwarding each call unchanged to the
 * matching action of MainNavGraphDirections. The private constructor means the class is never
 * instantiated, and every action is reached through the companion. The default values live here,
 * so callers may leave out the id, the error code, the category type and the sync flag.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average.widget

import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class CalculatorDialogFragmentDirections private constructor() {
    companion object {
        /**
         * A null id is passed through as is, and MainNavGraphDirections decides what the
         * destination does without one.
         */
        fun openStory(id: String? = null) = MainNavGraphDirections.openStory(id)

        fun openReview() = MainNavGraphDirections.openReview()

        fun openNotification() = MainNavGraphDirections.openNotification()

        fun openAchievementNotification(achievements: Array<AchievementMain>) =
                MainNavGraphDirections.openAchievementNotification(achievements)

        fun openErrorPlaceholder(codeError: String? = null) =
                MainNavGraphDirections.openErrorPlaceholder(codeError)

        fun openMaintenance(maintenance: Maintenance) =
                MainNavGraphDirections.openMaintenance(maintenance)

        /**
         * This action and the two below take the same pair of arguments with the same defaults, so
         * a call with no arguments uses the ALL category with sync off.
         */
        fun actionTabProfileToAchievementFragment(achievementCategoryType:
                                                AchievementCategoryType = AchievementCategoryType.ALL,
                                                achievementSync : Boolean = false) =
                MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType, achievementSync)

        fun openMyPointAchievement() = MainNavGraphDirections.openMyPointAchievement()

        fun openAchievementsWithCategory(achievementCategoryType:
                                        AchievementCategoryType = AchievementCategoryType.ALL,
                                        achievementSync : Boolean = false) =
                MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType, achievementSync)

        fun openAchievementsSync(achievementCategoryType:
                                 AchievementCategoryType = AchievementCategoryType.ALL,
                                 achievementSync : Boolean = false) =
                MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
    }
}
