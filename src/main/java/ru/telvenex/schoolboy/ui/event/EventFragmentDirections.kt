/*
 * Gives the event screen the global navigation actions of the main graph. Each function forwards
 * its arguments unchanged to the MainNavGraphDirections function of the same name and returns that
 * function's NavDirections. Because the constructor is private, the functions can only be reached
 * through the companion object.
 */
package ru.telvenex.schoolboy.ui.event

import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class EventFragmentDirections private constructor() {
  companion object {
    /**
     * The id defaults to null and is passed on as it is, as is codeError for the error
     * placeholder.
     */
    public fun openStory(id: String? = null): NavDirections =
        MainNavGraphDirections.openStory(id)

    public fun openReview(): NavDirections = MainNavGraphDirections.openReview()

    public fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

    public fun openAchievementNotification(achievements: Array<AchievementMain>):
        NavDirections = MainNavGraphDirections.openAchievementNotification(achievements)

    public fun openErrorPlaceholder(codeError: String? = null): NavDirections =
        MainNavGraphDirections.openErrorPlaceholder(codeError)

    public fun openMaintenance(maintenance: Maintenance): NavDirections =
        MainNavGraphDirections.openMaintenance(maintenance)

    /**
     * All three achievement actions default to category ALL with sync off, so callers can leave
     * out both arguments.
     */
    public fun actionTabProfileToAchievementFragment(achievementCategoryType:
        AchievementCategoryType = AchievementCategoryType.ALL, achievementSync: Boolean = false):
        NavDirections =
            MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType,
            achievementSync)

    public fun openMyPointAchievement(): NavDirections =
        MainNavGraphDirections.openMyPointAchievement()

    /**
     * Only the destination differs from the action above; the arguments and their defaults are the
     * same.
     */
    public fun openAchievementsWithCategory(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
            MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType,
            achievementSync)

    public fun openAchievementsSync(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
            MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
  }
}
