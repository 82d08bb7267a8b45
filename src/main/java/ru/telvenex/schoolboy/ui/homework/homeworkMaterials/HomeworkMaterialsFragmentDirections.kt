/*
 * Builds the navigation actions available from the homework materials screen. One action belongs
 * to this screen alone and carries no arguments. Every other function passes its arguments
 * unchanged to the matching action of the main navigation graph and returns the result, so these
 * calls reach the same destinations as the shared graph actions. The class cannot be instantiated;
 * its companion only hands out NavDirections for a NavController to follow.
 */
package ru.telvenex.schoolboy.ui.homework.homeworkMaterials

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class HomeworkMaterialsFragmentDirections private constructor() {
  companion object {
    /**
     * Carries only an action id, so the destination receives no arguments.
     */
    fun showHomeworkCollectionsAction(): NavDirections =
        ActionOnlyNavDirections(R.id.show_homework_collections_action)

    /**
     * The id defaults to null and is forwarded as given.
     */
    fun openStory(id: String? = null): NavDirections = MainNavGraphDirections.openStory(id)

    fun openReview(): NavDirections = MainNavGraphDirections.openReview()

    fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

    fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
        MainNavGraphDirections.openAchievementNotification(achievements)

    /**
     * With no code given, the placeholder receives null.
     */
    fun openErrorPlaceholder(codeError: String? = null): NavDirections =
        MainNavGraphDirections.openErrorPlaceholder(codeError)

    fun openMaintenance(maintenance: Maintenance): NavDirections =
        MainNavGraphDirections.openMaintenance(maintenance)

    /**
     * This function and the two below share the same parameters and defaults, all categories and
     * no sync, yet each maps to a different graph action, so swapping one for another changes
     * where the user lands.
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
