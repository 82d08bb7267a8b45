/*
 * Builds the navigation directions used from the onboarding screen. The two action-only directions
 * use onboarding-specific action IDs and carry no arguments. Every other function passes its
 * arguments unchanged to MainNavGraphDirections and keeps the same defaults, so shared
 * destinations are reachable from here: stories, review, notifications, achievements, the error
 * placeholder and maintenance. The class holds no state and cannot be instantiated, so callers use
 * only the companion functions.
 */
package ru.telvenex.schoolboy.ui.onboarding.alternativeOnboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class AlternativeOnboardingFragmentDirections private constructor() {
    companion object {

        /**
         * Only the action ID is passed, so navigating with it needs that action to be reachable
         * from the current destination in the navigation graph.
         */
        fun actionOnboardingFragmentToLoginFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_onboardingFragment_to_loginFragment)

        fun actionOnboardingFragmentToScheduleTabFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_onboardingFragment_to_scheduleTabFragment)

        /**
         * The id defaults to null and is forwarded as is, so the story screen can be opened
         * without naming a story.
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
         * Called with no arguments, this gives category ALL and achievementSync false.
         * openAchievementsWithCategory and openAchievementsSync below take the same two arguments
         * with the same defaults and in the same order.
         */
        fun actionTabProfileToAchievementFragment(
            achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
            achievementSync: Boolean = false
        ) =
            MainNavGraphDirections.actionTabProfileToAchievementFragment(
                achievementCategoryType,
                achievementSync
            )

        fun openMyPointAchievement() = MainNavGraphDirections.openMyPointAchievement()

        fun openAchievementsWithCategory(
            achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
            achievementSync: Boolean = false
        ) =
            MainNavGraphDirections.openAchievementsWithCategory(
                achievementCategoryType,
                achievementSync
            )

        fun openAchievementsSync(
            achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
            achievementSync: Boolean = false
        ) =
            MainNavGraphDirections.openAchievementsSync(
                achievementCategoryType,
                achievementSync
            )
    }
}
