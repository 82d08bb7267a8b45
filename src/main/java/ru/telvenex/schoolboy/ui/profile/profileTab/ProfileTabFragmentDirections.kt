/*
 * Builds the NavDirections objects that the profile tab uses to leave for other screens. Factory
 * functions in the companion return one of three kinds of value: a plain ActionOnlyNavDirections
 * for actions that carry no arguments, a private data class that packs its arguments into a
 * Bundle, or a direction taken from MainNavGraphDirections for actions defined on the main graph.
 * The class itself cannot be instantiated, so callers only ever use the companion functions.
 */
package ru.telvenex.schoolboy.ui.profile.profileTab

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

/**
 * The private constructor blocks instances, so all access goes through the companion object.
 */
class ProfileTabFragmentDirections private constructor() {
  /**
   * Being a data class, two directions with the same category and sync flag compare equal.
   */
  private data class ActionProfileFragmentToAchievementFragment(
    val achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
    val achievementSync: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileFragment_to_achievementFragment

    /**
     * The getter builds a new Bundle on every read, so changing a returned Bundle does not affect
     * later reads.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // Picks the Bundle method from the enum type at runtime: Parcelable is checked first, then
      // Serializable. If the type implements neither, the "achievementCategoryType" key is left
      // out of the Bundle.
      if (Parcelable::class.java.isAssignableFrom(AchievementCategoryType::class.java)) {
        result.putParcelable("achievementCategoryType", this.achievementCategoryType as
            Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AchievementCategoryType::class.java)) {
        result.putSerializable("achievementCategoryType", this.achievementCategoryType as
            Serializable)
      }
      // The flag is written in every case, so the destination sees false when the caller passed
      // nothing.
      result.putBoolean("achievementSync", this.achievementSync)
      return result
    }
  }

  private data class ActionTabProfileToStoryBlocksViewPagerFragment(
    val id: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_tabProfile_to_storyBlocksViewPagerFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // A null id is still stored under the "id" key as a null String.
      result.putString("id", this.id)
      return result
    }
  }

  companion object {
    fun actionProfileFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_settingsFragment)

    /**
     * Both arguments have defaults, so calling with no arguments yields category ALL and sync
     * false.
     */
    fun actionProfileFragmentToAchievementFragment(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        ActionProfileFragmentToAchievementFragment(achievementCategoryType, achievementSync)

    fun actionTabProfileToStoryArchiveFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tabProfile_to_storyArchiveFragment)

    fun actionTabProfileToStoryBlocksViewPagerFragment(id: String? = null): NavDirections =
        ActionTabProfileToStoryBlocksViewPagerFragment(id)

    fun actionTabProfileToImageDestination(): NavDirections = ActionOnlyNavDirections(
        R.id.action_tabProfile_to_imageDestination)

    fun actionTabProfileToAccountChangeDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tabProfile_to_accountChangeDialogFragment)

    fun actionTabProfileToActionMenuDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tabProfile_to_actionMenuDialog)

    fun actionTabProfileToOpenPromo(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tabProfile_to_openPromo)

    fun actionTabProfileToPhoneFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tabProfile_to_phoneFragment)

    fun actionTabProfileToSettingsMoreFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tabProfile_to_settingsMoreFragment)

    fun actionTabProfileToAlternativeLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tabProfile_to_alternativeLoginFragment)

    /**
     * From here down, each function only forwards to MainNavGraphDirections with the same
     * arguments, so the resulting action id comes from the main graph.
     */
    fun openStory(id: String? = null): NavDirections = MainNavGraphDirections.openStory(id)

    fun openReview(): NavDirections = MainNavGraphDirections.openReview()

    fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

    fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
        MainNavGraphDirections.openAchievementNotification(achievements)

    fun openErrorPlaceholder(codeError: String? = null): NavDirections =
        MainNavGraphDirections.openErrorPlaceholder(codeError)

    fun openMaintenance(maintenance: Maintenance): NavDirections =
        MainNavGraphDirections.openMaintenance(maintenance)

    /**
     * Unlike actionProfileFragmentToAchievementFragment, which uses this tab's own action id, this
     * one takes its action and Bundle from the main graph.
     */
    fun actionTabProfileToAchievementFragment(achievementCategoryType:
        AchievementCategoryType = AchievementCategoryType.ALL, achievementSync: Boolean = false):
        NavDirections = MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType,
        achievementSync)

    fun openMyPointAchievement(): NavDirections = MainNavGraphDirections.openMyPointAchievement()

    fun openAchievementsWithCategory(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType,
        achievementSync)

    /**
     * Takes the same defaults as the other achievement functions: ALL and false.
     */
    fun openAchievementsSync(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
  }
}
