/*
 * Builds the NavDirections used to navigate from the subject performance screen. The calc action
 * carries the current mark and the item count in a Bundle, and three other local actions carry no
 * arguments. The remaining functions forward to MainNavGraphDirections with the same defaults, so
 * graph-wide destinations can be reached through this one class.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

/**
 * The constructor is private, so no instance is ever made; callers use only the companion's
 * factory functions.
 */
class SubjectPerformanceFragmentDirections private constructor() {
    /**
     * As a data class, two directions with an equal mark and count compare equal, and every
     * instance has the same action id.
     */
    private data class ActionSubjectPerformanceFragmentToCalc(val currentMark: String, val countItems: Int) : NavDirections {
        override val actionId: Int = R.id.action_subjectPerformanceFragment_to_calc

        /**
         * A new Bundle is built on each read. For example, currentMark "4.5" and countItems 3 give
         * a Bundle holding exactly those two keys.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("currentMark", this.currentMark)
            result.putInt("countItems", this.countItems)
            return result
        }
    }

    companion object {
        fun actionSubjectPerformanceFragmentToCalc(currentMark: String, countItems: Int): NavDirections = ActionSubjectPerformanceFragmentToCalc(currentMark,
                countItems)

        /**
         * Action-only directions carry an empty argument Bundle; these three differ only in their
         * action id.
         */
        fun actionSubjectPerformanceFragmentToRuleMarkDialogFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_subjectPerformanceFragment_to_ruleMarkDialogFragment)

        fun actionSubjectPerformanceFragmentToMainRatingListFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_subjectPerformanceFragment_to_mainRatingListFragment)

        fun showMarkDetailAction(): NavDirections = ActionOnlyNavDirections(R.id.show_mark_detail_action)

        /**
         * A null id is passed unchanged to the graph-wide action.
         */
        fun openStory(
            id: String? = null,
        ): NavDirections = MainNavGraphDirections.openStory(id)

        fun openReview(): NavDirections = MainNavGraphDirections.openReview()

        fun openNotification(): NavDirections =
            MainNavGraphDirections.openNotification()

        fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
            MainNavGraphDirections.openAchievementNotification(achievements)

        fun openErrorPlaceholder(codeError: String? = null): NavDirections =
            MainNavGraphDirections.openErrorPlaceholder(codeError)

        fun openMaintenance(maintenance: Maintenance): NavDirections =
            MainNavGraphDirections.openMaintenance(maintenance)

        /**
         * The defaults are all categories and no sync. The three achievement forwards share these
         * defaults but target different graph actions.
         */
        fun actionTabProfileToAchievementFragment(
            achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
            achievementSync: Boolean = false,
        ): NavDirections =
            MainNavGraphDirections.actionTabProfileToAchievementFragment(
                achievementCategoryType,
                achievementSync
            )

        fun openMyPointAchievement(): NavDirections =
            MainNavGraphDirections.openMyPointAchievement()

        fun openAchievementsWithCategory(
            achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
            achievementSync: Boolean = false,
        ): NavDirections =
            MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType, achievementSync)

        fun openAchievementsSync(
            achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
            achievementSync: Boolean = false,
        ): NavDirections =
            MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
    }
}
