/*
 * Builds the navigation actions that leave the achievement notification screen. Only one action is
 * defined here, as a private data class that turns a category and a sync flag into a Bundle when
 * the navigator asks for its arguments. Every other companion function forwards its arguments
 * unchanged to the matching global action in MainNavGraphDirections. The class keeps no state, so
 * callers only obtain directions from the companion and pass them to a NavController.
 */
package ru.telvenex.schoolboy.ui.achievementNotification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class AchievementNotificationFragmentDirections private constructor() {
  /**
   * Both arguments have defaults, so calling with no values gives category ALL and sync false.
   * Being a data class, two instances with the same values compare equal.
   */
  private data class ActionAchievementNotificationFragmentToAchievementsFragment(
    public val achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
    public val achievementSync: Boolean = false
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_achievementNotificationFragment_to_achievementsFragment

    /**
     * A new Bundle is built on each read, so changing it does not change the action.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The category is stored as Parcelable if its type implements Parcelable, otherwise as
        // Serializable; if it implements neither, the "achievementCategoryType" key is left out
        // and the destination falls back to its own default.
        if (Parcelable::class.java.isAssignableFrom(AchievementCategoryType::class.java)) {
          result.putParcelable("achievementCategoryType", this.achievementCategoryType as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AchievementCategoryType::class.java)) {
          result.putSerializable("achievementCategoryType", this.achievementCategoryType as
              Serializable)
        }
        // The flag is written in every case, so the destination always gets an explicit true or
        // false.
        result.putBoolean("achievementSync", this.achievementSync)
        return result
      }
  }

  public companion object {
    /**
     * This is the only function here that builds a local action; all the functions below delegate
     * to global ones.
     */
    public fun actionAchievementNotificationFragmentToAchievementsFragment(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false
    ): NavDirections =
        ActionAchievementNotificationFragmentToAchievementsFragment(achievementCategoryType,
        achievementSync)

    /**
     * A null id is passed through to the global action as it is.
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
     * This function and the two after it take the same two arguments and defaults, but each maps
     * to a different global action.
     */
    public fun actionTabProfileToAchievementFragment(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false
    ): NavDirections =
        MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType,
        achievementSync)

    public fun openMyPointAchievement(): NavDirections =
        MainNavGraphDirections.openMyPointAchievement()

    public fun openAchievementsWithCategory(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false
    ): NavDirections =
        MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType, achievementSync)

    public fun openAchievementsSync(
      achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
      achievementSync: Boolean = false
    ): NavDirections =
        MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
  }
}
