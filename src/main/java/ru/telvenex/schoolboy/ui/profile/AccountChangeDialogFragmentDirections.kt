/*
 * Builds NavDirections for the actions that can be taken from the account-change sheet. There is
 * one local action to the action menu. The rest are global actions that forward to
 * MainNavGraphDirections, passing the same arguments and defaults. The private constructor leaves
 * the companion functions as the only way to get these directions.
 */
package ru.telvenex.schoolboy.ui.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType.ALL

public class AccountChangeDialogFragmentDirections private constructor() {
  public companion object {
    /**
     * ActionOnlyNavDirections carries only the action id with no arguments; any data for the
     * destination must be supplied through a separately built bundle.
     */
    public fun actionChangeAccountToActionMenuDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_changeAccount_to_actionMenuDialog)

    /**
     * With no argument the id is null, so the story destination receives no specific story id.
     */
    public fun openStory(id: String? = null): NavDirections =
        MainNavGraphDirections.openStory(id)

    public fun openReview(): NavDirections = MainNavGraphDirections.openReview()

    public fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

    public
        fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
            MainNavGraphDirections.openAchievementNotification(achievements)

    /**
     * codeError defaults to null when no error code is known.
     */
    public fun openErrorPlaceholder(codeError: String? = null): NavDirections =
        MainNavGraphDirections.openErrorPlaceholder(codeError)

    public fun openMaintenance(maintenance: Maintenance): NavDirections =
        MainNavGraphDirections.openMaintenance(maintenance)

    public
        /**
         * Called with no arguments, this requests category ALL with achievementSync false.
         */
        fun actionTabProfileToAchievementFragment(achievementCategoryType: AchievementCategoryType =
            ALL, achievementSync: Boolean = false): NavDirections =
            MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType,
                achievementSync)

    public fun openMyPointAchievement(): NavDirections =
        MainNavGraphDirections.openMyPointAchievement()

    public
        fun openAchievementsWithCategory(achievementCategoryType: AchievementCategoryType = ALL,
        achievementSync: Boolean = false): NavDirections =
            MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType,
                achievementSync)

    /**
     * Has the same defaults as the two achievement actions above, so only the destination differs
     * between them.
     */
    public fun openAchievementsSync(achievementCategoryType: AchievementCategoryType = ALL,
        achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
  }
}
