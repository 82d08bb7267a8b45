/*
 * Builds the navigation actions that the account action dialog can fire. Most factories in the
 * companion pass straight through to the shared MainNavGraphDirections, so those routes behave the
 * same here as elsewhere in the graph. The schedule route carries only an action id. The profile
 * route is the only one with local state: its factory wraps the id and two flags in a private data
 * class that packs them into a Bundle when the navigator asks for arguments.
 */
package ru.telvenex.schoolboy.ui.profile.account

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

/**
 * The private constructor means no instance is ever made, so callers reach every route through the
 * companion.
 */
class AccountActionDialogFragmentDirections private constructor() {
  public companion object {
    public fun actionActionMenuDialogToTabSchedule(): NavDirections =
        ActionOnlyNavDirections(R.id.action_actionMenuDialog_to_tabSchedule)

    /**
     * All three parameters have defaults, so a bare call opens the profile tab with a null id and
     * both flags false.
     */
    public fun actionActionMenuDialogToTabProfile(
      `id`: String? = null,
      fromNotification: Boolean = false,
      deleteProfileIcon: Boolean = false,
    ): NavDirections = ActionActionMenuDialogToTabProfile(id, fromNotification, deleteProfileIcon)

    /**
     * This and the following factories hold no logic of their own and just return whatever
     * MainNavGraphDirections builds.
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

    public fun actionTabProfileToAchievementFragment(achievementCategoryType: AchievementCategoryType
        = AchievementCategoryType.ALL, achievementSync: Boolean = false):
        NavDirections =
        MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType,
        achievementSync)

    public fun openMyPointAchievement(): NavDirections =
        MainNavGraphDirections.openMyPointAchievement()

    public fun openAchievementsWithCategory(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType,
        achievementSync)

    public fun openAchievementsSync(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
  }

  /**
   * As a data class it gets value equality, so two actions with the same id and flags compare
   * equal.
   */
  private data class ActionActionMenuDialogToTabProfile(
    public val id: String? = null,
    public val fromNotification: Boolean = false,
    public val deleteProfileIcon: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.action_actionMenuDialog_to_tabProfile

    /**
     * The getter builds a new Bundle on every read rather than caching one. The keys must be
     * spelled exactly as the destination reads them, and their style is mixed (one snake_case, two
     * camelCase).
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // A null id is still written, so the key is present in the Bundle and holds null.
      result.putString("id", this.id)
      result.putBoolean("from_notification", this.fromNotification)
      result.putBoolean("deleteProfileIcon", this.deleteProfileIcon)
      return result
    }
  }
}
