/*
 * Builds NavDirections objects that pair an action id from R.id with a Bundle holding that
 * action's arguments. Callers use only the companion functions. Actions without parameters return
 * ActionOnlyNavDirections. The others wrap their parameters in private data classes whose
 * arguments getter writes them into a Bundle under string keys equal to the parameter names, so
 * the receiving screen must read those same keys.
 */
package ru.telvenex.schoolboy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

/**
 * The private constructor allows no instances, so the companion functions are the only entry
 * points.
 */
public class MainNavGraphDirections private constructor() {
  public companion object {
    /**
     * With the default, OpenStory still writes the "id" key, holding a null string, rather than
     * leaving the key out.
     */
    public fun openStory(id: String? = null): NavDirections = OpenStory(id)

    public fun openReview(): NavDirections = ActionOnlyNavDirections(R.id.openReview)

    public fun openNotification(): NavDirections = ActionOnlyNavDirections(R.id.openNotification)

    public
        /**
         * The array goes into the Bundle through putParcelableArray, which compiles only because
         * AchievementMain is a Parcelable type.
         */
        fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
        OpenAchievementNotification(achievements)

    public fun openErrorPlaceholder(codeError: String? = null): NavDirections = OpenErrorPlaceholder(codeError)

    public fun openMaintenance(maintenance: Maintenance): NavDirections = OpenMaintenance(maintenance)

    public
        /**
         * This function and the two after it take the same two parameters and build the same
         * Bundle; only the action id of the returned object differs.
         */
        fun actionTabProfileToAchievementFragment(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        ActionTabProfileToAchievementFragment(achievementCategoryType, achievementSync)

    public fun openMyPointAchievement(): NavDirections = ActionOnlyNavDirections(R.id.openMyPointAchievement)

    public
        fun openAchievementsWithCategory(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        OpenAchievementsWithCategory(achievementCategoryType, achievementSync)

    public
        fun openAchievementsSync(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        OpenAchievementsSync(achievementCategoryType, achievementSync)
  }

  private data class OpenStory(
    public val id: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.openStory

    /**
     * The getter builds a new Bundle on every read, so changes made to a returned Bundle are not
     * seen by later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("id", this.id)
        return result
      }
  }

  private data class OpenAchievementNotification(
    public val achievements: Array<AchievementMain>,
  ) : NavDirections {
    public override val actionId: Int = R.id.openAchievementNotification

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putParcelableArray("achievements", this.achievements)
        return result
      }
  }

  private data class OpenErrorPlaceholder(
    public val codeError: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.openErrorPlaceholder

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("codeError", this.codeError)
        return result
      }
  }

  private data class OpenMaintenance(
    public val maintenance: Maintenance,
  ) : NavDirections {
    public override val actionId: Int = R.id.openMaintenance

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type check runs at runtime. Parcelable is tried first and Serializable second. A
        // type that is neither throws only when arguments is read, not when the directions object
        // is created.
        if (Parcelable::class.java.isAssignableFrom(Maintenance::class.java)) {
          result.putParcelable("maintenance", this.maintenance as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Maintenance::class.java)) {
          result.putSerializable("maintenance", this.maintenance as Serializable)
        } else {
          throw UnsupportedOperationException(Maintenance::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * With both defaults, the Bundle holds AchievementCategoryType.ALL under
   * "achievementCategoryType" and false under "achievementSync".
   */
  private data class ActionTabProfileToAchievementFragment(
    public val achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
    public val achievementSync: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_tabProfile_to_achievementFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // If AchievementCategoryType is neither Parcelable nor Serializable, this branch writes
        // nothing and throws nothing, so the Bundle carries only "achievementSync".
        if (Parcelable::class.java.isAssignableFrom(AchievementCategoryType::class.java)) {
          result.putParcelable("achievementCategoryType", this.achievementCategoryType as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AchievementCategoryType::class.java)) {
          result.putSerializable("achievementCategoryType", this.achievementCategoryType as
              Serializable)
        }
        // The boolean is written on every path, whatever the outcome of the type check above.
        result.putBoolean("achievementSync", this.achievementSync)
        return result
      }
  }

  /**
   * Its Bundle keys and fallback behaviour match ActionTabProfileToAchievementFragment; a
   * different screen is reached only because actionId differs.
   */
  private data class OpenAchievementsWithCategory(
    public val achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
    public val achievementSync: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.openAchievementsWithCategory

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AchievementCategoryType::class.java)) {
          result.putParcelable("achievementCategoryType", this.achievementCategoryType as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AchievementCategoryType::class.java)) {
          result.putSerializable("achievementCategoryType", this.achievementCategoryType as
              Serializable)
        }
        result.putBoolean("achievementSync", this.achievementSync)
        return result
      }
  }

  /**
   * Same layout as the two classes above; a change to one of the three Bundle builders has to be
   * made in all three, or the receiving screens will read mismatched keys.
   */
  private data class OpenAchievementsSync(
    public val achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
    public val achievementSync: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.openAchievementsSync

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AchievementCategoryType::class.java)) {
          result.putParcelable("achievementCategoryType", this.achievementCategoryType as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AchievementCategoryType::class.java)) {
          result.putSerializable("achievementCategoryType", this.achievementCategoryType as
              Serializable)
        }
        result.putBoolean("achievementSync", this.achievementSync)
        return result
      }
  }
}
