/*
 * Builds NavDirections for the estimates screen. One local action opens the promo dialog. The
 * other functions forward to the global MainNavGraphDirections actions with the same defaults as
 * the dialog's directions. The local action is a private data class that builds its argument
 * Bundle each time it is read.
 */
package ru.telvenex.schoolboy.ui.profile.service.estimates

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class EstimateFragmentDirections private constructor() {
    companion object {
        /**
         * Returns the private class typed as NavDirections, so callers see only its action id and
         * arguments. The default null gives the dialog a null responsePromo.
         */
        fun actionEstimateFragmentToPromoDialog(responsePromo: String? = null): NavDirections = ActionEstimateFragmentToPromoDialog(responsePromo)

        fun openStory(id: String? = null): NavDirections = MainNavGraphDirections.openStory(id)

        fun openReview(): NavDirections = MainNavGraphDirections.openReview()

        fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

        fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections = MainNavGraphDirections.openAchievementNotification(achievements)

        fun openErrorPlaceholder(codeError: String? = null): NavDirections = MainNavGraphDirections.openErrorPlaceholder(codeError)

        fun openMaintenance(maintenance: Maintenance): NavDirections = MainNavGraphDirections.openMaintenance(maintenance)

        /**
         * Both defaults are sent explicitly, so callers that omit them get ALL and false.
         */
        fun actionTabProfileToAchievementFragment(achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections = MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType, achievementSync)

        fun openMyPointAchievement(): NavDirections = MainNavGraphDirections.openMyPointAchievement()

        fun openAchievementsWithCategory(achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections = MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType, achievementSync)

        fun openAchievementsSync(achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL, achievementSync: Boolean = false): NavDirections = MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
    }

    /**
     * As a data class, two actions with equal responsePromo compare equal and have the same hash.
     */
    private data class ActionEstimateFragmentToPromoDialog(
        val responsePromo: String? = null
    ) : NavDirections {
        /**
         * The id of the action declared in the navigation graph. NavController resolves it as an
         * action, so this direction only works where that action is reachable.
         */
        override val actionId: Int = R.id.action_estimateFragment_to_promoDialog

        /**
         * A new Bundle is built on each read. A null responsePromo is stored as a null string, so
         * the key is always present.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key must match the argument name the promo dialog reads, or the value is
                // lost.
                result.putString("responsePromo", this.responsePromo)
                return result
            }
    }
}
