/*
 * Builds navigation requests for the alternative login screen, and cannot be instantiated because
 * its constructor is private. Each companion function returns a NavDirections value that a
 * NavController can navigate with. One action carries arguments through a private data class. Two
 * are argument-free ActionOnlyNavDirections. The rest forward to the matching
 * MainNavGraphDirections functions, so arguments and defaults pass through unchanged.
 */
package ru.telvenex.schoolboy.ui.authorize.alternativeLogin

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class AlternativeLoginFragmentDirections private constructor() {
  /**
   * As a data class, two requests with equal id and flags compare equal.
   */
  private data class ActionLoginFragmentToTabProfile(
    val id: String? = null,
    val fromNotification: Boolean = false,
    val deleteProfileIcon: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_loginFragment_to_tabProfile

    /**
     * A new Bundle is built on every read. The keys must match the argument names the destination
     * declares: "from_notification" is snake case, while "deleteProfileIcon" is not. A null id is
     * stored as a null string value rather than being omitted.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("id", this.id)
        result.putBoolean("from_notification", this.fromNotification)
        result.putBoolean("deleteProfileIcon", this.deleteProfileIcon)
        return result
      }
  }

  public companion object {
    /**
     * The defaults give no id and both flags false.
     */
    public fun actionLoginFragmentToTabProfile(
      id: String? = null,
      fromNotification: Boolean = false,
      deleteProfileIcon: Boolean = false,
    ): NavDirections = ActionLoginFragmentToTabProfile(id, fromNotification, deleteProfileIcon)

    /**
     * ActionOnlyNavDirections carries only the action id, with an empty argument bundle.
     */
    public fun actionLoginFragmentToOnboardingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_onboardingFragment)

    public fun actionLoginFragmentToScheduleTabFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_scheduleTabFragment)

    /**
     * A null id is passed through unchanged to the graph-level action.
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
     * By default this opens category ALL without syncing, and the defaults match
     * openAchievementsWithCategory and openAchievementsSync.
     */
    public fun actionTabProfileToAchievementFragment(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false,
    ): NavDirections =
        MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType,
        achievementSync)

    public fun openMyPointAchievement(): NavDirections = MainNavGraphDirections.openMyPointAchievement()

    public fun openAchievementsWithCategory(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false,
    ): NavDirections =
        MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType,
        achievementSync)

    public fun openAchievementsSync(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false,
    ): NavDirections = MainNavGraphDirections.openAchievementsSync(achievementCategoryType,
        achievementSync)
  }
}
