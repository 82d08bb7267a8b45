/*
 * Builds the NavDirections used to navigate away from the story view pager screen. Two actions
 * belong to this screen: the one to the profile tab packs three arguments into a Bundle, and the
 * one to the story archive carries only its action id. Every other function passes its arguments
 * unchanged to the matching MainNavGraphDirections function. The constructor is private, so
 * callers use only the companion functions.
 */
package ru.telvenex.schoolboy.ui.profile.story.main

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class StoryBlocksViewPagerFragmentDirections private constructor() {
    /**
     * As a data class, two instances with the same id and flags are equal. A new Bundle is built
     * on each read of arguments.
     */
    private data class ActionStoryBlocksViewPagerFragmentToTabProfile(
        val id: String? = null,
        val fromNotification: Boolean = false,
        val deleteProfileIcon: Boolean = false
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_storyBlocksViewPagerFragment_to_tabProfile

        /**
         * The receiving screen must read these exact keys. The flag is stored as
         * "from_notification", not under its property name.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("id", this.id)
                result.putBoolean("from_notification", this.fromNotification)
                result.putBoolean("deleteProfileIcon", this.deleteProfileIcon)
                return result
            }
    }

    companion object {
        /**
         * The return type is the NavDirections interface, so callers never see the private class.
         * All three arguments have defaults, so calling with none sends a null id and two false
         * flags.
         */
        fun actionStoryBlocksViewPagerFragmentToTabProfile(
            id: String? = null,
            fromNotification: Boolean = false,
            deleteProfileIcon: Boolean = false
        ): NavDirections = ActionStoryBlocksViewPagerFragmentToTabProfile(
                id,
                fromNotification,
                deleteProfileIcon
            )

        /**
         * The destination gets no arguments from this action, only the action id.
         */
        fun actionStoryBlocksViewPagerFragmentToStoryArchiveFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_storyBlocksViewPagerFragment_to_storyArchiveFragment)

        /**
         * A null id is passed on as is.
         */
        fun openStory(id: String? = null): NavDirections =
            MainNavGraphDirections.openStory(id)

        fun openReview(): NavDirections = MainNavGraphDirections.openReview()

        fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

        fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
            MainNavGraphDirections.openAchievementNotification(achievements)

        fun openErrorPlaceholder(codeError: String? = null): NavDirections =
            MainNavGraphDirections.openErrorPlaceholder(codeError)

        fun openMaintenance(maintenance: Maintenance): NavDirections =
            MainNavGraphDirections.openMaintenance(maintenance)

        /**
         * This function and the two below take the same parameters and defaults (ALL and false).
         * They differ only in which MainNavGraphDirections action they return.
         */
        fun actionTabProfileToAchievementFragment(
            achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
            achievementSync: Boolean = false
        ): NavDirections = MainNavGraphDirections.actionTabProfileToAchievementFragment(
                achievementCategoryType,
                achievementSync
            )

        fun openMyPointAchievement(): NavDirections =
            MainNavGraphDirections.openMyPointAchievement()

        fun openAchievementsWithCategory(
            achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
            achievementSync: Boolean = false
        ): NavDirections = MainNavGraphDirections.openAchievementsWithCategory(
                achievementCategoryType,
                achievementSync
            )

        fun openAchievementsSync(
            achievementCategoryType: AchievementCategoryType = AchievementCategoryType.ALL,
            achievementSync: Boolean = false
        ): NavDirections = MainNavGraphDirections.openAchievementsSync(
                achievementCategoryType,
                achievementSync
            )
    }
}
