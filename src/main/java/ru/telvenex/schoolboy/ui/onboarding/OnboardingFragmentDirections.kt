/*
 * Builds the NavDirections used to navigate away from the onboarding screen. Two actions are local
 * to this fragment: they wrap a resource action id and carry no arguments. Every other factory
 * forwards its arguments unchanged to MainNavGraphDirections, so global destinations can be
 * reached from here with the same defaults. No state is kept, and each call returns a new
 * NavDirections that the caller hands to a NavController.
 */
package ru.telvenex.schoolboy.ui.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

/**
 * The constructor is private, so the class is used only through its companion functions.
 */
class OnboardingFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections holds only the action id, so its argument bundle is empty.
     */
    fun actionOnboardingFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_onboardingFragment_to_loginFragment)

    fun actionOnboardingFragmentToScheduleTabFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_onboardingFragment_to_scheduleTabFragment)

    /**
     * The default null id is passed through as is, so the global action decides how a missing
     * story id is treated.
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
     * This function and the next two take the same pair of arguments, defaulting to ALL and no
     * sync. They pass the pair on unchanged, and only the global action they call differs.
     */
    fun actionTabProfileToAchievementFragment(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType,
            achievementSync)

    fun openMyPointAchievement(): NavDirections = MainNavGraphDirections.openMyPointAchievement()

    fun openAchievementsWithCategory(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType,
            achievementSync)

    fun openAchievementsSync(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
  }
}
