/*
 * Builds the navigation directions the phone screen can follow. Most companion functions forward
 * their arguments unchanged to the matching MainNavGraphDirections factory.
 * actionPhoneFragmentToTabProfile instead returns a private data class that supplies its own
 * action id and argument Bundle. The private constructor means callers only use the companion
 * functions.
 */
package ru.telvenex.schoolboy.ui.profile.phone

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class PhoneFragmentDirections private constructor() {
  /**
   * As a data class it compares by its three arguments, so two directions built with equal values
   * are equal; actionId is declared in the body and takes no part in that comparison.
   */
  private data class ActionPhoneFragmentToTabProfile(
    val id: String? = null,
    val fromNotification: Boolean = false,
    val deleteProfileIcon: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_phoneFragment_to_tabProfile

    /**
     * A getter, so every read builds a new Bundle. The destination has to look the values up under
     * these exact keys, and "from_notification" is written in snake case while "deleteProfileIcon"
     * is not.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null id is still stored under "id" with a null value, not left out of the Bundle.
        result.putString("id", this.id)
        result.putBoolean("from_notification", this.fromNotification)
        result.putBoolean("deleteProfileIcon", this.deleteProfileIcon)
        return result
      }
  }

  companion object {
    public fun openStory(id: String? = null): NavDirections =
        MainNavGraphDirections.openStory(id)

    public fun openReview(): NavDirections = MainNavGraphDirections.openReview()

    public fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

    public fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
        MainNavGraphDirections.openAchievementNotification(achievements)

    public fun openErrorPlaceholder(codeError: String? = null): NavDirections =
        MainNavGraphDirections.openErrorPlaceholder(codeError)

    public fun openMaintenance(maintenance: Maintenance): NavDirections =
        MainNavGraphDirections.openMaintenance(maintenance)

    /**
     * The defaults, ALL and false, are passed on unchanged, so a call with no arguments forwards
     * exactly those two values.
     */
    public
    fun actionTabProfileToAchievementFragment(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType,
        achievementSync)

    public fun openMyPointAchievement(): NavDirections =
        MainNavGraphDirections.openMyPointAchievement()

    public
    fun openAchievementsWithCategory(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType,
        achievementSync)

    public fun openAchievementsSync(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)

    /**
     * With no arguments this yields a Bundle of id=null, from_notification=false and
     * deleteProfileIcon=false under action_phoneFragment_to_tabProfile.
     */
    public
    fun actionPhoneFragmentToTabProfile(id: String? = null, fromNotification: Boolean = false,
        deleteProfileIcon: Boolean = false): NavDirections =
        ActionPhoneFragmentToTabProfile(id, fromNotification, deleteProfileIcon)
  }
}
