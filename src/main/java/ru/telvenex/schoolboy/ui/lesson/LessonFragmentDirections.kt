/*
 * Supplies the navigation directions that a lesson screen hands to a NavController. Four actions
 * belong to this screen and carry only an action id. The rest forward to MainNavGraphDirections,
 * so graph-wide destinations are reached through the same class. The private constructor leaves
 * the companion functions as the only entry point, and each call returns a new NavDirections value
 * with no shared state.
 */
package ru.telvenex.schoolboy.ui.lesson

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.telvenex.schoolboy.MainNavGraphDirections
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.AchievementMain
import ru.telvenex.schoolboy.data.network.response.Maintenance
import ru.telvenex.schoolboy.domain.profile.AchievementCategoryType

class LessonFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections sends an empty argument bundle, so these four destinations receive
     * no data through navigation.
     */
    fun showSubjectPerformanceAction(): NavDirections =
        ActionOnlyNavDirections(R.id.show_subject_performance_action)

    fun showMarkDetailAction(): NavDirections =
        ActionOnlyNavDirections(R.id.show_mark_detail_action)

    fun showHomeworkMaterialsAction(): NavDirections =
        ActionOnlyNavDirections(R.id.show_homework_materials_action)

    fun showLessonCollectionsAction(): NavDirections =
        ActionOnlyNavDirections(R.id.show_lesson_collections_action)

    /**
     * The default null lets callers open a story without an id; the value is forwarded as is.
     */
    fun openStory(id: String? = null): NavDirections =
        MainNavGraphDirections.openStory(id)

    fun openReview(): NavDirections = MainNavGraphDirections.openReview()

    fun openNotification(): NavDirections = MainNavGraphDirections.openNotification()

    /**
     * The array is handed on unchanged; an empty array is not rejected here.
     */
    fun openAchievementNotification(achievements: Array<AchievementMain>): NavDirections =
        MainNavGraphDirections.openAchievementNotification(achievements)

    /**
     * codeError also defaults to null and is forwarded unchanged.
     */
    fun openErrorPlaceholder(codeError: String? = null): NavDirections =
        MainNavGraphDirections.openErrorPlaceholder(codeError)

    fun openMaintenance(maintenance: Maintenance): NavDirections =
        MainNavGraphDirections.openMaintenance(maintenance)

    /**
     * With no arguments this yields category ALL and achievementSync false;
     * openAchievementsWithCategory and openAchievementsSync use the same defaults.
     */
    fun actionTabProfileToAchievementFragment(achievementCategoryType: AchievementCategoryType =
                                                  ru.telvenex.schoolboy.domain.profile.AchievementCategoryType.ALL,
        achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.actionTabProfileToAchievementFragment(achievementCategoryType,
        achievementSync)

    fun openMyPointAchievement(): NavDirections = MainNavGraphDirections.openMyPointAchievement()

    fun openAchievementsWithCategory(achievementCategoryType: AchievementCategoryType =
                                         ru.telvenex.schoolboy.domain.profile.AchievementCategoryType.ALL,
        achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsWithCategory(achievementCategoryType,
        achievementSync)

    fun openAchievementsSync(achievementCategoryType: AchievementCategoryType =
                                 ru.telvenex.schoolboy.domain.profile.AchievementCategoryType.ALL,
        achievementSync: Boolean = false): NavDirections =
        MainNavGraphDirections.openAchievementsSync(achievementCategoryType, achievementSync)
  }
}
