/*
 * Supplies the NavDirections the promo screen navigates with: one local action opens a promo
 * dialog with an optional string argument, another opens an estimate screen, and the rest hand
 * back the main graph's global actions with their arguments unchanged. Instances come only from
 * the companion functions.
 */
package ru.telvenex.schoolboy.ui.profile.service

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

/**
 * The private constructor means the class itself is never instantiated; only its companion is
 * used.
 */
class PromoTerminateFragmentDirections private constructor() {
  /**
   * Being a data class, two directions with the same responsePromo compare equal.
   */
  private data class ActionPromoFragmentToPromoDialog(
    public val responsePromo: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_promoFragment_to_promoDialog

    /**
     * Builds a new Bundle on each read; a null responsePromo is still stored under the key
     * "responsePromo", so the destination finds the key with a null value.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("responsePromo", this.responsePromo)
        return result
      }
  }

  public companion object {
    /**
     * The null default lets callers open the dialog with no response text.
     */
    public fun actionPromoFragmentToPromoDialog(responsePromo: String? = null): NavDirections =
        ActionPromoFragmentToPromoDialog(responsePromo)

    /**
     * ActionOnlyNavDirections carries only the action id, so this move passes no arguments.
     */
    public fun actionPromoFragmentToEstimateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_promoFragment_to_estimateFragment)

    /**
     * This helper and those after it forward to MainNavGraphDirections, so this screen can start
     * global actions without its own action ids.
     */
    public fun openStory(id: String? = null): NavDirections =
        MainNavGraphDirections.Companion.openStory(id)

    public fun openReview(): NavDirections = MainNavGraphDirections.Companion.openReview()

    public fun openNotification(): NavDirections = MainNavGraphDirections.Companion.openNotification()

    public fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
        MainNavGraphDirections.Companion.openAchievementNotification(achievements)

    public fun openErrorPlaceholder(codeError: String? = null): NavDirections =
        MainNavGraphDirections.Companion.openErrorPlaceholder(codeError)

    public fun openMaintenance(maintenance: Maintenance): NavDirections =
        MainNavGraphDirections.Companion.openMaintenance(maintenance)

    /**
     * The defaults request the ALL category with achievementSync off.
     */
    public fun actionTabProfileToAchievementFragment(achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
        achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.Companion.actionTabProfileToAchievementFragment(achievementCategoryType,achievementSync)

    public fun openMyPointAchievement(): NavDirections =
        MainNavGraphDirections.Companion.openMyPointAchievement()

    /**
     * Same parameters and defaults as the helper above, but it maps to a different global action.
     */
    public fun openAchievementsWithCategory(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.Companion.openAchievementsWithCategory(achievementCategoryType,achievementSync)

    public fun openAchievementsSync(achievementCategoryType: AchievementCategoryType =
        AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.Companion.openAchievementsSync(achievementCategoryType,achievementSync)
  }
}
