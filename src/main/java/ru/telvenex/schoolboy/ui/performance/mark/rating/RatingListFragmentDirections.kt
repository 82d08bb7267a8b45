/*
 * Builds the navigation directions the rating list screen can follow, as static factories on a
 * type that is never instantiated. One action is local and opens the rating table description
 * dialog without arguments. Every other factory forwards its arguments to the matching global
 * action in MainNavGraphDirections, so the screen can reach the story, review, notification,
 * error, maintenance and achievement destinations through its own directions type.
 */
package ru.telvenex.schoolboy.ui.performance.mark.rating

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

/**
 * The private constructor blocks instantiation, so callers use the companion functions only, for
 * example RatingListFragmentDirections.openReview().
 */
class RatingListFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries just the action id, so the dialog receives an empty argument
     * bundle.
     */
    fun actionRatingListFragmentToRateTableDescriptionDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ratingListFragment_to_rateTableDescriptionDialogFragment)

    /**
     * With no argument, a null id is forwarded to the global action.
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
     * This and the next two factories take the same parameters with the same defaults (category
     * ALL, sync off), but each forwards them to a different global action.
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
