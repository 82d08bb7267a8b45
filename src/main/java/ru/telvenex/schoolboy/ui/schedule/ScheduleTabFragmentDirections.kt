/*
 * Builds the navigation targets the schedule tab can open. Argument-free actions wrap a
 * destination id in ActionOnlyNavDirections. The achievement-notification action carries a
 * category type and a sync flag through a private data class. All other functions pass their
 * arguments unchanged to the matching MainNavGraphDirections function. The private constructor
 * leaves the companion functions as the only entry point.
 */
package ru.telvenex.schoolboy.ui.schedule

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

class ScheduleTabFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same category and flag are equal. Its defaults of
   * ALL and false match the companion factory's defaults.
   */
  private data class ActionAchievementNotificationFragmentToAchievementsFragment(
    val achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
    val achievementSync: Boolean = false,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_achievementNotificationFragment_to_achievementsFragment

    /**
     * A new Bundle is built on every read, so later reads never see changes made to an earlier
     * bundle.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that is both is stored as
        // Parcelable. If the type is neither, no category entry is written and the receiver gets
        // nothing under that key.
        if (Parcelable::class.java.isAssignableFrom(AchievementCategoryType::class.java)) {
          result.putParcelable("achievementCategoryType",
              this.achievementCategoryType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AchievementCategoryType::class.java)) {
          result.putSerializable("achievementCategoryType", this.achievementCategoryType as
              Serializable)
        }
        // The flag is always written, even when false, so the bundle always holds the sync key.
        result.putBoolean("achievementSync", this.achievementSync)
        return result
      }
  }

  companion object {
    fun actionTabScheduleToLessonFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tabSchedule_to_lessonFragment)

    fun actionTabScheduleToEventFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tabSchedule_to_eventFragment)

    /**
     * For example, calling this with no arguments yields category ALL and sync false, and the
     * bundle holds both entries.
     */
    fun actionAchievementNotificationFragmentToAchievementsFragment(achievementCategoryType:
        AchievementCategoryType = AchievementCategoryType.ALL, achievementSync: Boolean = false):
        NavDirections = ActionAchievementNotificationFragmentToAchievementsFragment(achievementCategoryType, achievementSync)

    fun actionTabScheduleFragmentToHomeworkMaterialsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tabScheduleFragment_to_homeworkMaterialsFragment)

    /**
     * A null id is passed through as is. Any default or validation is left to
     * MainNavGraphDirections.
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
     * This function and the two below take the same parameters and defaults. Only the
     * MainNavGraphDirections function they call differs, and that decides the target.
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
