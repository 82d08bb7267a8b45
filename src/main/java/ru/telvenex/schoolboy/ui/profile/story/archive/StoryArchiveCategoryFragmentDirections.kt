/*
 * Builds the NavDirections used to leave the story archive screen. Two private data classes pair a
 * destination action id with the argument keys for that destination. Outside this file, the
 * companion object's factory functions are the only way to get instances of them. The remaining
 * factories forward their arguments unchanged to MainNavGraphDirections. A caller hands the result
 * to a navigation controller, which reads actionId and arguments from it.
 */
package ru.telvenex.schoolboy.ui.profile.story.archive

import android.os.Bundle

import androidx.navigation.NavDirections

import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class StoryArchiveCategoryFragmentDirections private constructor() {
  /**
   * Because this is a data class, two directions with the same id compare equal.
   */
  private data class ActionStoryArchiveFragmentToStoryBlocksViewPagerFragment(
    public val `id`: String? = null,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_storyArchiveFragment_to_storyBlocksViewPagerFragment

    /**
     * Builds a new Bundle on every read. A null id is stored under "id" as a null value and is not
     * left out.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("id", this.id)
        return result
      }
  }

  /**
   * All three fields have defaults, so an instance created with no values carries a null id and
   * two false flags.
   */
  private data class ActionStoryArchiveFragmentToTabProfile(
    public val `id`: String? = null,
    public val fromNotification: Boolean = false,
    public val deleteProfileIcon: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_storyArchiveFragment_to_tabProfile

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("id", this.id)
        // The key spelling is mixed: "from_notification" is snake case and "deleteProfileIcon" is
        // camel case. Each key must match the argument name the destination reads.
        result.putBoolean("from_notification", this.fromNotification)
        result.putBoolean("deleteProfileIcon", this.deleteProfileIcon)
        return result
      }
  }

  /**
   * Only these functions can construct the private direction classes, and each returns them typed
   * as plain NavDirections.
   */
  public companion object {
    public fun actionStoryArchiveFragmentToStoryBlocksViewPagerFragment(id: String? = null):
        NavDirections = ActionStoryArchiveFragmentToStoryBlocksViewPagerFragment(id)

    public fun actionStoryArchiveFragmentToTabProfile(
      id: String? = null,
      fromNotification: Boolean = false,
      deleteProfileIcon: Boolean = false,
    ): NavDirections = ActionStoryArchiveFragmentToTabProfile(id, fromNotification,
        deleteProfileIcon)

    /**
     * From here to the end, every call delegates to MainNavGraphDirections with the same
     * arguments. The action ids and bundle keys for these destinations are defined there, not in
     * this class.
     */
    public fun openStory(id: String? = null): NavDirections = MainNavGraphDirections.openStory(id)

    public fun openReview(): NavDirections = MainNavGraphDirections.openReview()

    public fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

    public
        fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
        MainNavGraphDirections.openAchievementNotification(achievements)

    public fun openErrorPlaceholder(codeError: String? = null): NavDirections =
        MainNavGraphDirections.openErrorPlaceholder(codeError)

    public fun openMaintenance(maintenance: Maintenance): NavDirections =
        MainNavGraphDirections.openMaintenance(maintenance)

    /**
     * Omitted arguments become AchievementCategoryType.ALL and false before they are passed on.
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

    public fun openAchievementsSync(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
  }
}
