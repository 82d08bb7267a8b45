/*
 * Builds NavDirections for the main rating list screen: one local action-only direction to the
 * table description dialog, with every other function forwarding to the MainNavGraphDirections
 * call of the same name with the same arguments. The private constructor leaves the companion
 * functions as the only way in. When a caller omits arguments, the defaults given here apply: a
 * null story id or error code, the ALL category and no sync.
 */
package ru.telvenex.schoolboy.ui.performance.mark.main_rating

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class MainRatingListFragmentDirections private constructor() {

  companion object {

    /**
     * Carries no arguments, so the dialog receives an empty argument bundle.
     */
    public fun actionMainRatingListFragmentToRateTableDescriptionDialogFragment(): NavDirections
        = ActionOnlyNavDirections(R.id.action_mainRatingListFragment_to_rateTableDescriptionDialogFragment)

    /**
     * A null id is passed on to the graph direction unchanged.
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
     * The three achievement directions take the same parameters and defaults and differ only in
     * the graph action they forward to.
     */
    public fun actionTabProfileToAchievementFragment(achievementCategoryType: AchievementCategoryType
        = AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections
        =
        MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType, achievementSync)

    public fun openMyPointAchievement(): NavDirections = MainNavGraphDirections.openMyPointAchievement()

    public fun openAchievementsWithCategory(achievementCategoryType: AchievementCategoryType
        = AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections
        =
        MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType, achievementSync)

    public fun openAchievementsSync(achievementCategoryType: AchievementCategoryType
        = AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections
        =
        MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
  }
}
