/*
 * Builds the NavDirections values used to leave the login screen. Three actions are declared here:
 * to the profile tab, to onboarding and to the schedule tab. Every other method forwards unchanged
 * to MainNavGraphDirections, so those global actions behave the same from the login screen as
 * anywhere else. Only the profile action carries arguments. Callers hand the returned object to a
 * NavController, which reads actionId and arguments.
 */
package ru.telvenex.schoolboy.ui.authorize

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

/**
 * The private constructor blocks instances, so all access goes through the companion's factory
 * methods.
 */
class LoginFragmentDirections private constructor() {
  /**
   * Being a data class gives equality by value, so two directions built with the same id and flags
   * compare equal.
   */
  private data class ActionLoginFragmentToTabProfile(
    val id: String? = null,
    val fromNotification: Boolean = false,
    val deleteProfileIcon: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginFragment_to_tabProfile

    /**
     * A new Bundle is built on every read from the current fields. The three keys are the argument
     * names the destination reads them back by. Renaming a key here without changing the
     * destination would silently leave that argument at its default.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null id is stored as a null String under "id" rather than left out, so the key is
        // always present.
        result.putString("id", this.id)
        result.putBoolean("from_notification", this.fromNotification)
        result.putBoolean("deleteProfileIcon", this.deleteProfileIcon)
        return result
      }
  }

  companion object {
    /**
     * The defaults mirror the data class defaults, so a call with no arguments sends a null id and
     * both flags false.
     */
    public fun actionLoginFragmentToTabProfile(
      id: String? = null,
      fromNotification: Boolean = false,
      deleteProfileIcon: Boolean = false
    ): NavDirections = ActionLoginFragmentToTabProfile(id, fromNotification, deleteProfileIcon)

    public fun actionLoginFragmentToOnboardingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_onboardingFragment)

    public fun actionLoginFragmentToScheduleTabFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_scheduleTabFragment)

    /**
     * From here on the methods only forward to the global actions, passing their arguments and
     * defaults straight through.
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

    public fun actionTabProfileToAchievementFragment(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false
    ): NavDirections = MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType, achievementSync)

    public fun openMyPointAchievement(): NavDirections =
        MainNavGraphDirections.openMyPointAchievement()

    public fun openAchievementsWithCategory(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false
    ): NavDirections = MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType, achievementSync)

    public fun openAchievementsSync(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false
    ): NavDirections = MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
  }
}
