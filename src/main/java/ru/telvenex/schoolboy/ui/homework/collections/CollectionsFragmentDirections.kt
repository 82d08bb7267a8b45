/*
 * Exposes the collections screen's navigation directions; each function forwards its arguments to
 * the global action of the same name in MainNavGraphDirections and returns that NavDirections for
 * a NavController.
 */
package ru.telvenex.schoolboy.ui.homework.collections

import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

/**
 * The private constructor prevents instances, so callers use the companion functions directly.
 */
public class CollectionsFragmentDirections private constructor() {
  public companion object {
    /**
     * Calling with no argument passes a null id through to the story action.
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
     * Omitted arguments default to AchievementCategoryType.ALL and false, so a bare call requests
     * all categories with achievementSync off.
     */
    public fun actionTabProfileToAchievementFragment(achievementCategoryType: AchievementCategoryType
        = AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType,
        achievementSync)

    public fun openMyPointAchievement(): NavDirections =
        MainNavGraphDirections.openMyPointAchievement()

    public fun openAchievementsWithCategory(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType,
        achievementSync)

    /**
     * Same parameters and defaults as the two functions above, but it forwards to a separate
     * action, so the chosen function decides the destination.
     */
    public fun openAchievementsSync(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
  }
}
