/*
 * Collects the navigation actions that the promo dialog can use, as functions on a companion
 * object of a class that cannot be instantiated. Each function passes its arguments unchanged to
 * the matching MainNavGraphDirections factory and returns that NavDirections for a NavController
 * to navigate with. Nothing is stored, so the functions can be called in any order.
 */
package ru.telvenex.schoolboy.ui.profile.service.dialog

import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class PromoDialogDirections private constructor() {
    companion object {
        /**
         * The id defaults to null, so openStory() with no argument forwards a null id to the graph
         * action.
         */
        fun openStory(id: String? = null): NavDirections = MainNavGraphDirections.openStory(id)

        fun openReview(): NavDirections = MainNavGraphDirections.openReview()

        fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

        fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
            MainNavGraphDirections.openAchievementNotification(achievements)

        fun openErrorPlaceholder(codeError: String? = null): NavDirections =
            MainNavGraphDirections.openErrorPlaceholder(codeError)

        fun openMaintenance(maintenance: Maintenance): NavDirections =
            MainNavGraphDirections.openMaintenance(maintenance)

        /**
         * The defaults (ALL category, sync off) are filled in here and sent explicitly, so a call
         * with no arguments always passes ALL and false.
         */
        fun actionTabProfileToAchievementFragment(
            achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
            achievementSync: Boolean = false
        ): NavDirections = MainNavGraphDirections.actionTabProfileToAchievementFragment(
            achievementCategoryType,
            achievementSync
        )

        fun openMyPointAchievement(): NavDirections = MainNavGraphDirections.openMyPointAchievement()

        /**
         * Same parameters and defaults as the function above; only the target graph action
         * differs.
         */
        fun openAchievementsWithCategory(
            achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
            achievementSync: Boolean = false
        ): NavDirections = MainNavGraphDirections.openAchievementsWithCategory(
            achievementCategoryType,
            achievementSync
        )

        /**
         * Again the same parameters and defaults; openAchievementsSync() with no arguments still
         * sends achievementSync = false.
         */
        fun openAchievementsSync(
            achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
            achievementSync: Boolean = false
        ): NavDirections = MainNavGraphDirections.openAchievementsSync(
            achievementCategoryType,
            achievementSync
        )
    }
}
